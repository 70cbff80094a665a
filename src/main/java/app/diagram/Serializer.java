/*
 * Contract for writing a view's value to an object stream, reading it back, and merging a value
 * with another view's.
 */
package app.diagram;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public interface Serializer {
    /**
     * readValue must consume exactly the bytes writeValue wrote, or later values on the same
     * stream are misread.
     */
    void writeValue(ConfigurableView view, Object value, ObjectOutputStream out) throws IOException;

    Object readValue(ConfigurableView view, ObjectInputStream in) throws IOException;

    Object combineValues(ConfigurableView view, Object value, ConfigurableView other);
}
