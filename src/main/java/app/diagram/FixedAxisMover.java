/*
 * Locks a dragged point to the vertical line through the source node's center and matches only
 * targets on that line away from the center itself.
 */
package app.diagram;

import B.geom.PointD;
import java.awt.geom.Point2D;

class FixedAxisMover extends Mover {
    boolean free;
    private final NodeSource source;

    FixedAxisMover(NodeSource source, double hysteresis, Figure2 painter) {
        super(hysteresis, painter);
        this.source = source;
    }

    public boolean matchesTarget(PointD origin, PointD target, byte reserved) {
        return free && target.x == source.getCenter().x && target.y != source.getCenter().y;
    }

    public byte adjustPoint(PointD ignored, Point2D.Double point, byte direction) {
        // free is true only when the lowest bit of direction is clear, e.g. direction 2 gives
        // free, 3 does not.
        free = (direction & 1) == 0;
        point.x = source.getCenter().x;
        // Adds the lowest bit to the incoming directions, the bit ObstacleAvoidingMover reports
        // when it moves x.
        return (byte) (1 | direction);
    }
}
