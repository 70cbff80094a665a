/*
 * An edge's two end nodes are fixed at creation; only Container creates edges, through the
 * package-private constructor.
 */
package app.base;

public class Edge {
    private final Node source;
    private final Node target;

    Edge(Node source, Node target) {
        this.source = source;
        this.target = target;
    }

    public Node getSource() {
        return source;
    }

    public Node getTarget() {
        return target;
    }
}
