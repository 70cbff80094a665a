package app.diagram;

/** A named set of handlers for a ConfigurableView. */
final class HandlerConfiguration {
    final String name;
    q5 painter;
    KZ bendPainter;
    Sb containsTest;
    R7 intersectionTest;
    _F boundsCalculator;
    cO pathCalculator;
    q9 bendCreator;
    YJ portHandler;
    _y serializer;
    Kc stateHandler;
    KQ bendHandler;
    fq selectionHandler;
    VI mouseHandler;
    Q initializer;
    Kp labelHandler;
    ST hotSpotHandler;

    HandlerConfiguration(String name) {
        this.name = name;
    }
}
