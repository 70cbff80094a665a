/*
 * Tells whether a node's figure overlaps no other figure by letting EdgeRouter.collect add to the
 * router's shared candidate list and comparing the list's size before and after.
 */
package app.diagram;

import app.base.Node;

/** Checks that a node's figure keeps off the other figures. */
class GraphCheck {
    private final EdgeRouter router;
    private final Node node;

    GraphCheck(EdgeRouter router, Node node) {
        this.router = router;
        this.node = node;
    }

    /** Adds the figures that overlap the node's to the candidates; true when there are none. */
    boolean check() {
        // The node must lie in a GraphTree and have a figure there, or the cast or the bounds call
        // fails.
        GraphTree tree = (GraphTree) node.getContainer();
        Figure figure = tree.figureOf(node);
        int before = router.candidates.size();
        EdgeRouter.collect(router, tree, figure.getBoundsRect(), null, figure, null);
        return router.candidates.size() == before;
    }
}
