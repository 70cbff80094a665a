package app.diagram;

/** A named set of handlers for a ConfigurableView. */
final class HandlerConfiguration {
    final String name;
    q5 painter;
    KZ bendPainter;
    Sb containsTest;
    R7 intersectionTest;
    _F boundsCalculator;
    PathCalculator pathCalculator;
    q9 bendCreator;
    YJ portHandler;
    Serializer serializer;
    Kc stateHandler;
    BendHandler bendHandler;
    fq selectionHandler;
    VI mouseHandler;
    Initializer initializer;
    Kp labelHandler;
    ST hotSpotHandler;

    HandlerConfiguration(String name) {
        this.name = name;
    }
}
