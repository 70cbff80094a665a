/*
 * Both accessors throw UnsupportedOperationException unless a subclass overrides them, so callers
 * must know which accessor an adapter supports.
 */
package app.data;

/**
 * Gives a value for a key. Subclasses override the accessors they support.
 */
public abstract class ValueAdapter {
    public Object get(Object key) {
        throw new UnsupportedOperationException();
    }

    public boolean getBool(Object key) {
        throw new UnsupportedOperationException();
    }
}
