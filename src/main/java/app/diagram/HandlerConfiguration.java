/*
 * Groups, under a fixed name, one optional handler per slot; each field starts null and is set
 * directly by code in this package, and only the name is set at construction.
 */
package app.diagram;

/** A named set of handlers for a ConfigurableView. */
final class HandlerConfiguration {
    final String name;
    Painter painter;
    BendPainter bendPainter;
    ContainsTest containsTest;
    IntersectionTest intersectionTest;
    BoundsCalculator boundsCalculator;
    PathCalculator pathCalculator;
    BendCreator bendCreator;
    PortHandler portHandler;
    Serializer serializer;
    StateHandler stateHandler;
    BendHandler bendHandler;
    SelectionHandler selectionHandler;
    MouseHandler mouseHandler;
    Initializer initializer;
    LabelHandler labelHandler;
    HotSpotHandler hotSpotHandler;

    HandlerConfiguration(String name) {
        this.name = name;
    }
}
