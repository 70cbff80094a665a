package B.V.B;

import app.tree.graph.Segment;

/** The segment slot of a RealizerConfiguration. */
public interface m extends Segment {
}
