/*
 * The cursor copies the given edges into its own list, so the owning container or node may gain or
 * lose edges while the cursor walks them. That is why removeEdge can be called inside cursor
 * loops.
 */
package app.base;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Walks a snapshot of edges; remove drops the current edge from the snapshot only.
 */
public class EdgeCursor {
    private final Iterator it;

    EdgeCursor(Collection edges) {
        it = new ArrayList(edges).iterator();
    }

    public boolean hasNext() {
        return it.hasNext();
    }

    public Object next() {
        return it.next();
    }

    public void remove() {
        it.remove();
    }
}
