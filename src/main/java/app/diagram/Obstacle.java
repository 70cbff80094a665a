/*
 * Measures how far a moving rectangle, shifted by an offset (dx, dy), lies from a fixed one, and
 * how far it must be pushed to keep a least distance. All the measures share gap, and callers pass
 * the same offset to each.
 */
package app.diagram;

import B.geom.Vector2D;

import java.awt.geom.Rectangle2D;

/**
 * A fixed rectangle that a moving one keeps a least distance from. The gap between the two is the
 * larger of the horizontal and vertical gaps, negative when they overlap.
 */
class Obstacle {
    private final Rectangle2D moving;
    final Rectangle2D fixed;
    private final byte axes;

    /** axes: 1 the moving rectangle may be pushed along x, 2 along y. */
    Obstacle(Rectangle2D moving, Rectangle2D fixed, byte axes) {
        this.moving = moving;
        this.fixed = fixed;
        this.axes = axes;
    }

    private double gap(double dx, double dy) {
        // Example: moving (0, 0, 10, 10), fixed (20, 0, 10, 10), no offset: gx is max(20 - 10, 0 -
        // 30) = 10, gy is max(-10, -10) = -10, so the gap is 10.
        double gx = Math.max(fixed.getMinX() - moving.getMaxX() - dx, moving.getMinX() + dx - fixed.getMaxX());
        double gy = Math.max(fixed.getMinY() - moving.getMaxY() - dy, moving.getMinY() + dy - fixed.getMaxY());
        return Math.max(gx, gy);
    }

    /** How far the gap at the offset is beyond minDist; 0 when the rectangles are closer. */
    double clearance(double minDist, double dx, double dy) {
        // With that gap and minDist 5 the clearance is 5; with minDist 15 it is 0.
        return Math.max(0, gap(dx, dy) - minDist);
    }

    /**
     * The shorter push that opens the gap to minDist, towards the side where the moving centre
     * lies, with Double.MAX_VALUE on the other axis (a tie keeps both); Double.MAX_VALUE for both
     * when the gap is wide enough.
     */
    Vector2D displacement(double minDist, double dx, double dy) {
        if (gap(dx, dy) >= minDist) {
            return new Vector2D(Double.MAX_VALUE, Double.MAX_VALUE);
        }
        // With minDist 15 in that example the moving centre x 5 lies left of 25, so px is 20 - 15
        // - 10 = -5; centre y 5 is not above 5, so py is 10 + 15 - 0 = 25. The shorter push wins,
        // giving (-5, MAX_VALUE), and distance returns 5.
        double px = moving.getCenterX() + dx < fixed.getCenterX()
                ? fixed.getMinX() - minDist - moving.getMaxX() - dx : fixed.getMaxX() + minDist - moving.getMinX() - dx;
        double py = moving.getCenterY() + dy < fixed.getCenterY()
                ? fixed.getMinY() - minDist - moving.getMaxY() - dy : fixed.getMaxY() + minDist - moving.getMinY() - dy;
        return new Vector2D(Math.abs(px) <= Math.abs(py) ? px : Double.MAX_VALUE, Math.abs(py) <= Math.abs(px) ? py : Double.MAX_VALUE);
    }

    /** The length of the shorter push; Double.MAX_VALUE when none is needed. */
    double distance(double minDist, double dx, double dy) {
        Vector2D v = displacement(minDist, dx, dy);
        return Math.min(Math.abs(v.getX()), Math.abs(v.getY()));
    }

    boolean canMoveX() {
        return (axes & 1) != 0;
    }

    boolean canMoveY() {
        return (axes & 2) != 0;
    }
}
