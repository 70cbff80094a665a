/*
 * Bounds queries a shape answers for a given Drawable: its bounds, its hit bounds and point
 * containment, plus a bounds update.
 */
package app.diagram;

import B.geom.ObjectBounds;
import java.awt.geom.Rectangle2D;

public interface Boundable {
    void updateBounds(Drawable graph2D, Rectangle2D boundsRectangle);

    ObjectBounds getBounds(Drawable graph2D);

    ObjectBounds getHitBounds(Drawable graph2D);

    boolean containsPoint(Drawable graph2D, double x, double y);
}
