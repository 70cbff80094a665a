package app.tree.graph;

import app.base.Edge2;

/**
 * The real ends of an edge that was redirected to a folder.
 */
public class EdgeEnds
{
    private final Edge2 source;
    private final Edge2 target;

    EdgeEnds (Edge2 source, Edge2 target)
    {
        this.source = source;
        this.target = target;
    }

    public Edge2 getSource ()
    {
        return source;
    }

    public Edge2 getTarget ()
    {
        return target;
    }
}
