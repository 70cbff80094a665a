package app.io;

import java.io.IOException;

/** A stream holds data in a layout that cannot be read. */
public class InvalidFormatException extends IOException {
}
