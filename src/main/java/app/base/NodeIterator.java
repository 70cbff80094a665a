/*
 * Wraps an iterator and casts each element to Node; remove acts on whatever collection the wrapped
 * iterator walks.
 */
package app.base;

import java.util.Iterator;

public class NodeIterator {
    private final Iterator it;

    NodeIterator(Iterator it) {
        this.it = it;
    }

    public boolean hasNext() {
        return it.hasNext();
    }

    public Node next() {
        return (Node) it.next();
    }

    public void remove() {
        it.remove();
    }
}
