/*
 * Works in steps. Each next clears the candidates and lets a CandidateEdgeChecker over a copy of
 * the node list move forward; getCandidates then returns what that step found.
 */
package app.diagram;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks that the nodes and the links leaving them keep off the other figures. The figures in
 * the way are collected as candidates; the checks that did not pass stay in checks.
 */
public class EdgeRouter {
    final ArrayList candidates = new ArrayList();
    final ArrayList checks = new ArrayList();
    private final CandidateChecker checker;

    /** nodes: the nodes of a GraphTree. */
    public EdgeRouter(List nodes) {
        // The list is copied, so later changes to the caller's list do not affect the checks.
        checker = new CandidateEdgeChecker(this, new ArrayList(nodes));
    }

    /** Checks on up to the next node that finds candidates; true once all are checked. */
    public boolean next() {
        candidates.clear();
        return checker.tryInsertEdges();
    }

    /**
     * Returns the live list, which the next call to next empties.
     */
    public List getCandidates() {
        return candidates;
    }

    /** The figures of tree, but for those given, that r meets. */
    static void collect(EdgeRouter router, GraphTree tree, java.awt.geom.Rectangle2D r, Link link, Figure a, Figure b) {
        List figures = tree.getFigures();
        for (int i = 0; i < figures.size(); i++) {
            Figure f = (Figure) figures.get(i);
            if (f != a && f != b && !router.candidates.contains(f)
                    && (link != null ? link.intersects(f.getBoundsRect()) : f.getBoundsRect().intersects(r))) {
                router.candidates.add(f);
            }
        }
    }
}
