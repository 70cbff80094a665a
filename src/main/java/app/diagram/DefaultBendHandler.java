package app.diagram;

/** The bend handler of the default configuration. */
public class DefaultBendHandler implements BendHandler {
}
