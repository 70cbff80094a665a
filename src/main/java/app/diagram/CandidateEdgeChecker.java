package app.diagram;

import app.base.Node;
import java.util.ArrayList;

/**
 * index survives between calls, so each call resumes at the first edge not yet processed.
 */
final class CandidateEdgeChecker implements CandidateChecker {
    private final EdgeRouter router;
    private final ArrayList edges;
    private int index;

    CandidateEdgeChecker(EdgeRouter router, ArrayList edges) {
        this.router = router;
        this.edges = edges;
    }

    public boolean tryInsertEdges() {
        boolean graphCheckRun = false;
        final int edgeCount = edges.size();
        // Stops as soon as any candidate appears, leaving the remaining edges for a later call.
        while (index < edgeCount && router.candidates.isEmpty()) {
            final Node edge = (Node) edges.get(index);
            final Graph gc = new Graph(router, edge);
            router.checks.add(gc);
            graphCheckRun = true;
            final EdgeRouteCheck erc = new EdgeRouteCheck(router, edge);
            final int insertionIndex = router.checks.size();
            router.checks.add(erc);
            if (erc.check()) {
                // The route check passed: drop it, and drop the graph check too if it passes.
                router.checks.remove(insertionIndex);
                if (router.candidates.isEmpty() && gc.check()) {
                    // Once the route check is gone, the graph check added for this edge is
                    // expected to be the last entry.
                    router.checks.remove(router.checks.size() - 1);
                    graphCheckRun = false;
                }
            }
            ++index;
        }

        // True once every edge is processed and the last graph check added in this call was
        // dropped. An empty list, or nothing left, gives true.
        return index > edgeCount - 1 && !graphCheckRun;
    }
}
