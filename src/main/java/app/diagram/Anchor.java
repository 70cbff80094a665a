/*
 * Gives absolute coordinates by adding a stored offset to the current centre of a figure's bounds,
 * so the anchor follows the figure when it moves or is resized.
 */
package app.diagram;

import B.geom.PointD;

import java.awt.geom.Rectangle2D;

/** Where a link meets a figure: an offset from the figure's centre. */
public class Anchor extends PortAnchor {
    private double dx;
    private double dy;

    public Anchor(double dx, double dy) {
        super(new PointD(dx, dy), (byte) 3);
        this.dx = dx;
        this.dy = dy;
    }

    public double getX(Figure f) {
        // Example: a figure at x 20 with width 60 has centre 50, so with dx 5 this returns 55.
        return f.getBoundsRect().getCenterX() + dx;
    }

    public double getY(Figure f) {
        return f.getBoundsRect().getCenterY() + dy;
    }

    /** Moves the anchor to its first offset plus the given one. */
    public void updatePosition(double offsetX, double offsetY) {
        dx = computeX(offsetX);
        dy = computeY(offsetY);
    }
}
