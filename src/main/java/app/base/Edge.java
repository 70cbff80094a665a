package app.base;

public class Edge {
    private final Edge2 source;
    private final Edge2 target;

    Edge(Edge2 source, Edge2 target) {
        this.source = source;
        this.target = target;
    }

    public Edge2 getSource() {
        return source;
    }

    public Edge2 getTarget() {
        return target;
    }
}
