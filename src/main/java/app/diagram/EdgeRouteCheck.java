/*
 * Runs one node's check for an EdgeRouter, adding the figures crossed by the node's outgoing links
 * to the router's shared candidate list.
 */
package app.diagram;

import app.base.Edge;
import app.base.Node;
import app.base.EdgeCursor;

/** Checks that the links leaving a node cross no figure but their own two. */
class EdgeRouteCheck {
    private final EdgeRouter router;
    private final Node node;

    EdgeRouteCheck(EdgeRouter router, Node node) {
        this.router = router;
        this.node = node;
    }

    /** Adds the crossed figures to the candidates; true when there are none. */
    boolean check() {
        // The node must be held by a GraphTree.
        GraphTree tree = (GraphTree) node.getContainer();
        int before = router.candidates.size();
        for (EdgeCursor c = node.getEdges(); c.hasNext(); ) {
            Edge edge = (Edge) c.next();
            Link link = tree.linkOf(edge);
            // Only links that start at this node are checked, so each link is checked once, from
            // its source.
            if (edge.getSource() == node && link != null) {
                EdgeRouter.collect(router, tree, null, link, link.sourceFigure(), link.targetFigure());
            }
        }
        // Figures already among the candidates are not added again, so they do not change the
        // count.
        return router.candidates.size() == before;
    }
}
