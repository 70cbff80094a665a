package app.tree.graph;

import app.base.Edge2;
import app.data.ValueAdapter;

class NodeLookup extends ValueAdapter
{
    private final Graph graph;

    NodeLookup (Graph g)
    {
        graph = g;
    }

    /**
     * Keys must be Edge2 nodes; any other key throws ClassCastException.
     */
    public Object get (Object key)
    {
        return graph.getParentNode ((Edge2) key);
    }
}
