/*
 * Base of the snap rules a Context combines: adjustPoint moves a dragged point and reports which
 * axes it fixed, matchesTarget tells whether a point is one of its targets, and createMove gives
 * what shows the snap.
 */
package app.diagram;

import B.geom.PointD;
import java.awt.geom.Point2D;

/**
 * Snaps a dragged point. The hysteresis scales the distance over which a Context takes the snap.
 */
abstract class Mover {
    final double hysteresis;
    private final Figure2 painter;

    Mover(double hysteresis) {
        // Without a given painter a snap shows an EmptyFigure.
        this(hysteresis, new EmptyFigure());
    }

    Mover(double hysteresis, Figure2 painter) {
        this.hysteresis = hysteresis;
        this.painter = painter;
    }

    /** Moves point and returns the mask of the axes fixed now: 1 x, 2 y. */
    public abstract byte adjustPoint(PointD origin, Point2D.Double point, byte directions);

    /** Whether target is a point this mover snaps to. */
    public abstract boolean matchesTarget(PointD origin, PointD target, byte directions);

    /** What shows the snap to target. */
    public Figure2 createMove(Context ctx, PointD target) {
        return painter;
    }
}
