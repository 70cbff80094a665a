/*
 * Carries the Graph as its source, plus a type code, the affected container and a payload that
 * depends on the type, such as the moved node list or the folded node.
 */
package app.tree.graph;

import app.base.Container;

import java.util.EventObject;

/**
 * A change of a Graph: 0 node created, 1 node removed, 3 nodes moved, 6 before and 4 after a
 * fold or unfold, 10 and 11 begin and end of a compound change.
 */
public class GraphChangeEvent extends EventObject
{
    private final byte type;
    private final Container container;
    private final Object data;

    public GraphChangeEvent (Graph source, byte type, Container container, Object data)
    {
        super (source);
        this.type = type;
        this.container = container;
        this.data = data;
    }

    public byte getType ()
    {
        return type;
    }

    public Container getContainer ()
    {
        return container;
    }

    public Object getData ()
    {
        return data;
    }
}
