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

    public Edge2 next() {
        return (Edge2) it.next();
    }

    public void remove() {
        it.remove();
    }
}
