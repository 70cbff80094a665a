package app.diagram;

/** The bend handler slot of a HandlerConfiguration; register requires one. */
public interface BendHandler {
}
