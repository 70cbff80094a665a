/*
 * Paints, in orange, the line from the mover's origin to the snap target and the outline of each
 * blocking obstacle's fixed rectangle; getBounds encloses the same shapes, so repainting those
 * bounds covers the whole drawing. The origin and blockers are read from the mover on every call,
 * so the picture follows the mover's current state.
 */
package app.diagram;

import B.geom.PointD;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Line2D;
import java.util.List;

/** Shows a push away from obstacles: the move from the origin and the obstacles that block. */
class MoveStep implements Figure2 {
    private final ObstacleAvoidingMover mover;
    private final PointD target;

    MoveStep(ObstacleAvoidingMover mover, PointD target) {
        this.mover = mover;
        this.target = target;
    }

    public void paint(Graphics2D g) {
        PointD origin = ObstacleAvoidingMover.getOrigin(mover);
        g.setColor(Color.ORANGE);
        g.draw(new Line2D.Double(origin.x, origin.y, target.x, target.y));
        List blockers = ObstacleAvoidingMover.getBlockers(mover);
        for (int i = 0; i < blockers.size(); i++) {
            g.draw(((Obstacle) blockers.get(i)).fixed);
        }
    }

    public Rectangle getBounds() {
        PointD origin = ObstacleAvoidingMover.getOrigin(mover);
        Rectangle r = new Line2D.Double(origin.x, origin.y, target.x, target.y).getBounds();
        List blockers = ObstacleAvoidingMover.getBlockers(mover);
        for (int i = 0; i < blockers.size(); i++) {
            r.add(((Obstacle) blockers.get(i)).fixed.getBounds());
        }
        return r;
    }
}
