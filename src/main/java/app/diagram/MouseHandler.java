package app.diagram;

/** A handler slot of a HandlerConfiguration. */
public interface MouseHandler {
}
