package app.diagram;

/** Owns end points a dragged node can snap to. */
interface EndpointOwner {
}
