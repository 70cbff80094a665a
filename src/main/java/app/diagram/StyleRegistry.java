package app.diagram;

/** Holds the styles a RealizerFactory draws on. */
public class StyleRegistry {
}
