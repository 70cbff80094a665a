package app.io;

import java.io.IOException;

/** A stream was written in a format version that cannot be read. */
public class UnsupportedVersionException extends IOException {
}
