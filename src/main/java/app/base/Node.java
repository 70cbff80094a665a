/*
 * A node belongs to one container at a time and keeps its incident edges in creation order.
 * Container updates both fields directly when it creates, removes or moves nodes.
 */
package app.base;

import java.util.ArrayList;

/**
 * A node of a Container.
 */
public class Node {
    /**
     * Null after Container.removeNode.
     */
    Container container;
    final ArrayList edges = new ArrayList();

    Node(Container container) {
        this.container = container;
    }

    public Container getContainer() {
        return container;
    }

    /** The incident edges, as a snapshot. */
    public EdgeCursor getEdges() {
        return new EdgeCursor(edges);
    }

    /** The first incoming edge, the parent edge in a tree; null when there is none. */
    public Edge getEdge() {
        // A node with only outgoing edges gives null; a self loop counts as incoming.
        for (int i = 0; i < edges.size(); i++) {
            Edge edge = (Edge) edges.get(i);
            if (edge.getTarget() == this) {
                return edge;
            }
        }
        return null;
    }
}
