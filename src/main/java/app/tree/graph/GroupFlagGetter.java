/*
 * Exposes each node's group-node flag from a Graph as a value adapter, in boolean or boxed form;
 * keys must be Node instances.
 */
package app.tree.graph;

import app.base.Node;
import app.data.ValueAdapter;

class GroupFlagGetter extends ValueAdapter
{
    private final Graph graph;

    GroupFlagGetter (Graph graph)
    {
        this.graph = graph;
    }

    public boolean getBool (Object node)
    {
        return graph.isGroupNode ((Node) node);
    }

    public Object get (Object node)
    {
        return graph.isGroupNode ((Node) node) ? Boolean.TRUE : Boolean.FALSE;
    }
}
