/*
 * Extends ValueAdapter with an abstract setter that every concrete subclass must implement.
 */
package B.util;

import app.data.ValueAdapter;

/** A ValueAdapter whose boolean values can be set. */
public abstract class BooleanDataMap extends ValueAdapter {
    public abstract void setElementSelected(Object key, boolean selected);
}
