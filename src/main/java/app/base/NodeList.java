/*
 * An ordered list of nodes that may hold duplicates. Container uses it both as a snapshot of its
 * nodes and as the set of nodes to move.
 */
package app.base;

import java.util.ArrayList;
import java.util.Collection;

public class NodeList {
    private final ArrayList nodes = new ArrayList();

    public NodeList() {
    }

    public NodeList(Node node) {
        nodes.add(node);
    }

    public NodeList(NodeIterator it) {
        while (it.hasNext()) {
            nodes.add(it.next());
        }
    }

    /**
     * Package-private; Container.nodes builds its snapshot through this constructor.
     */
    NodeList(Collection nodes) {
        this.nodes.addAll(nodes);
    }

    public void add(Node node) {
        nodes.add(node);
    }

    public int size() {
        return nodes.size();
    }

    public boolean contains(Node node) {
        // Matches by identity, since Node does not override equals.
        return nodes.contains(node);
    }

    public Node last() {
        // Throws IndexOutOfBoundsException on an empty list.
        return (Node) nodes.get(nodes.size() - 1);
    }

    public NodeIterator iterator() {
        return new NodeIterator(nodes.iterator());
    }
}
