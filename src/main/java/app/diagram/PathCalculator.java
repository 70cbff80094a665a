/*
 * Contract for rewriting a given path so it runs between two points for a view, returning a byte
 * code describing the result.
 */
package app.diagram;

import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

/** The path calculator: builds a view's route between its two end points. */
public interface PathCalculator {
    byte calculatePath(ConfigurableView view, GeneralPath route, Point2D p1, Point2D p2);
}
