package app.tree.graph;

import app.base.Node;
import app.data.ValueAdapter;

class NodeLookup extends ValueAdapter
{
    private final Graph graph;

    NodeLookup (Graph g)
    {
        graph = g;
    }

    /**
     * Keys must be nodes; any other key throws ClassCastException.
     */
    public Object get (Object key)
    {
        return graph.getParentNode ((Node) key);
    }
}
