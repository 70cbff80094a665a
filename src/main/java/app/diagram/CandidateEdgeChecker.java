package app.diagram;

import app.base.Node;
import java.util.ArrayList;

/**
 * index survives between calls, so each call resumes at the first node not yet processed.
 */
final class CandidateEdgeChecker implements CandidateChecker {
    private final EdgeRouter router;
    private final ArrayList nodes;
    private int index;

    CandidateEdgeChecker(EdgeRouter router, ArrayList nodes) {
        this.router = router;
        this.nodes = nodes;
    }

    public boolean tryInsertEdges() {
        boolean graphCheckRun = false;
        final int nodeCount = nodes.size();
        // Stops as soon as any candidate appears, leaving the remaining nodes for a later call.
        while (index < nodeCount && router.candidates.isEmpty()) {
            final Node node = (Node) nodes.get(index);
            final GraphCheck gc = new GraphCheck(router, node);
            router.checks.add(gc);
            graphCheckRun = true;
            final EdgeRouteCheck erc = new EdgeRouteCheck(router, node);
            final int insertionIndex = router.checks.size();
            router.checks.add(erc);
            if (erc.check()) {
                // The route check passed: drop it, and drop the graph check too if it passes.
                router.checks.remove(insertionIndex);
                if (router.candidates.isEmpty() && gc.check()) {
                    // Once the route check is gone, the graph check added for this node is
                    // expected to be the last entry.
                    router.checks.remove(router.checks.size() - 1);
                    graphCheckRun = false;
                }
            }
            ++index;
        }

        // True once every node is processed and the last graph check added in this call was
        // dropped. An empty list, or nothing left, gives true.
        return index > nodeCount - 1 && !graphCheckRun;
    }
}
