/*
 * Snaps any moved point exactly onto a fixed target, reporting both axes adjusted, and matches
 * only a position equal to that target; the owner is just carried for getSource.
 */
package app.diagram;

import B.geom.PointD;
import java.awt.geom.Point2D;

class PointTargetMover extends Mover {

    private final EndpointOwner owner;
    private final PointD target;

    PointTargetMover(EndpointOwner owner, PointD target, Handle painter) {
        super(1.0, painter);
        this.owner = owner;
        this.target = target;
    }

    public byte adjustPoint(PointD origin, Point2D.Double point, byte reservedDirections) {
        point.x = target.getX();
        point.y = target.getY();
        return 3;
    }

    public boolean matchesTarget(PointD origin, PointD target, byte reservedDirections) {
        // Exact double equality, with no tolerance.
        return target.x == this.target.getX() && target.y == this.target.getY();
    }

    EndpointOwner getSource() {
        return owner;
    }
}
