package app.diagram;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public interface _y {
    /**
     * readValue must consume exactly the bytes writeValue wrote, or later values on the same
     * stream are misread.
     */
    void writeValue(ConfigurableView rl, Object obj, ObjectOutputStream objectoutputstream) throws IOException;

    Object readValue(ConfigurableView rl, ObjectInputStream objectinputstream) throws IOException;

    Object combineValues(ConfigurableView rl, Object obj, ConfigurableView rl1);
}
