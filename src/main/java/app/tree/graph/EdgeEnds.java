/*
 * Immutable pair of the source and target an edge first had; only code in this package can create
 * one.
 */
package app.tree.graph;

import app.base.Node;

/**
 * The real ends of an edge that was redirected to a folder.
 */
public class EdgeEnds
{
    private final Node source;
    private final Node target;

    EdgeEnds (Node source, Node target)
    {
        this.source = source;
        this.target = target;
    }

    public Node getSource ()
    {
        return source;
    }

    public Node getTarget ()
    {
        return target;
    }
}
