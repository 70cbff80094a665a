/*
 * Delegates to Routes.straightOrientation, passing the view, the route and both end points
 * unchanged, and returns its orientation byte.
 */
package app.diagram;

import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

/** Routes straight through the bends. */
public class DefaultPathCalculator implements PathCalculator {
    public byte calculatePath(ConfigurableView view, GeneralPath route, Point2D p1, Point2D p2) {
        return Routes.straightOrientation(view, route, p1, p2);
    }
}
