/*
 * Paints a blue 6 by 6 square centred on a snap point whose coordinates are cut to integers;
 * getBounds gives the same square.
 */
package app.diagram;

import B.geom.PointD;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;

/** Marks a snap point with a small square. */
class Handle implements Figure2 {
    private final PointD point;

    Handle(PointD point) {
        this.point = point;
    }

    public void paint(Graphics2D g) {
        g.setColor(Color.BLUE);
        g.draw(getBounds());
    }

    public Rectangle getBounds() {
        return new Rectangle((int) point.x - 3, (int) point.y - 3, 6, 6);
    }
}
