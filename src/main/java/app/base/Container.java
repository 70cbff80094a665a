/*
 * Keeps nodes and edges in two lists and also lists each edge in both of its end nodes. Creating,
 * removing and moving keep all these lists in step. Changes are reported through fireGraphEvent,
 * which hands a GraphEvent with a type code and a subject to the listeners in the order they were
 * attached. Node and edge walks use snapshots, so removing while walking does not disturb the
 * walk.
 */
package app.base;

import java.util.ArrayList;

/**
 * A graph of nodes and edges that tells its listeners what happens to it: 0 node created, 2 before
 * a node is removed, 3 after, 5 edge removed, 11 nodes moved out (subject the NodeList).
 */
public class Container {
    /**
     * The insertion order is the node order; moveToEnd changes it.
     */
    final ArrayList nodes = new ArrayList();
    final ArrayList edges = new ArrayList();
    private final ArrayList listeners = new ArrayList();

    public Node createNode() {
        Node node = new Node(this);
        nodes.add(node);
        // The event fires after the node is already in the list, so listeners can find it there.
        fireGraphEvent(0, node);
        return node;
    }

    public Edge createEdge(Node source, Node target) {
        Edge edge = new Edge(source, target);
        edges.add(edge);
        // Each edge is listed in both end nodes so it can be found from either side; a self loop
        // is listed twice in its node, and removeEdge removes both entries.
        source.edges.add(edge);
        target.edges.add(edge);
        return edge;
    }

    public void removeEdge(Edge edge) {
        // An edge that is not in this container is ignored and fires no event.
        if (edges.remove(edge)) {
            edge.getSource().edges.remove(edge);
            edge.getTarget().edges.remove(edge);
            fireGraphEvent(5, edge);
        }
    }

    public void removeNode(Node node) {
        // Type 2 fires while the node still has its edges and container, so listeners can inspect
        // them; each edge removal then fires type 5, and type 3 comes last.
        fireGraphEvent(2, node);
        // node.getEdges is a snapshot, so removeEdge shrinking the node's own list does not upset
        // this loop.
        for (EdgeCursor c = node.getEdges(); c.hasNext(); ) {
            removeEdge((Edge) c.next());
        }
        nodes.remove(node);
        // After this, getContainer on the removed node returns null.
        node.container = null;
        fireGraphEvent(3, node);
    }

    /** Removes every node. */
    public void reset() {
        for (NodeIterator it = nodes(); it.hasNext(); ) {
            removeNode(it.next());
        }
    }

    /**
     * Moves the nodes into target. Edges between moved nodes go along, edges to nodes left behind
     * are removed.
     */
    public void moveNodes(NodeList list, Container target) {
        for (NodeIterator it = list.iterator(); it.hasNext(); ) {
            Node node = it.next();
            // Example: moving a and b, with edges a–b and a–c. When a is handled, a–c is removed
            // and a–b moves to target. When b is handled, edges.remove(a–b) finds nothing, so the
            // edge is not added to target twice.
            for (EdgeCursor c = node.getEdges(); c.hasNext(); ) {
                Edge edge = (Edge) c.next();
                Node other = edge.getSource() == node ? edge.getTarget() : edge.getSource();
                if (!list.contains(other)) {
                    removeEdge(edge);
                } else if (edges.remove(edge)) {
                    target.edges.add(edge);
                }
            }
            nodes.remove(node);
            target.nodes.add(node);
            node.container = target;
        }
        // A single type 11 event covers the whole list and is fired by the source container after
        // every node has moved.
        fireGraphEvent(11, list);
    }

    /** Puts a node of this container last in the node order, above the others in a view. */
    public void moveToEnd(Node node) {
        if (nodes.remove(node)) {
            nodes.add(node);
        }
    }

    /** A new empty container of the same kind. */
    public Container createContainer() {
        return new Container();
    }

    /** A snapshot of the nodes. */
    public NodeIterator nodes() {
        // The snapshot lets changes made during the walk, such as removeNode inside reset, leave
        // the walk intact.
        return new NodeList(nodes).iterator();
    }

    public EdgeCursor edges() {
        return new EdgeCursor(edges);
    }

    public void attach(GraphListener listener) {
        listeners.add(listener);
    }

    public void detach(GraphListener listener) {
        listeners.remove(listener);
    }

    public void fireGraphEvent(int type, Object subject) {
        GraphEvent event = new GraphEvent(this, type, subject);
        // Listeners are copied first, so a listener may attach or detach others while the event is
        // being delivered.
        Object[] all = listeners.toArray();
        for (int i = 0; i < all.length; i++) {
            ((GraphListener) all[i]).onGraphEvent(event);
        }
    }
}
