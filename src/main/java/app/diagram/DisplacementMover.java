/*
 * A Mover for one axis. adjustPoint pulls the point to the closest stored level, and matchesTarget
 * confirms that the result lies on a level and on an axis not yet fixed.
 */
package app.diagram;

import B.geom.PointD;

import java.awt.geom.Point2D;
import java.util.Arrays;

/**
 * Snaps the dragged point onto the level of a band: y for a horizontal band, x for a vertical
 * one, to the nearest of the band's value and the extra levels.
 */
class DisplacementMover extends Mover {
    private final boolean horizontal;
    private final SortableDouble[] levels;

    DisplacementMover(OrderedBand band, double hysteresis, Figure2 painter, boolean horizontal, double value, double[] extra) {
        // A null painter is replaced with an EmptyFigure, so the mover always has one.
        super(hysteresis, painter != null ? painter : new EmptyFigure());
        this.horizontal = horizontal;
        int n = extra != null ? extra.length : 0;
        levels = new SortableDouble[n + 1];
        levels[0] = new SortableDouble(value, this);
        for (int i = 0; i < n; i++) {
            levels[i + 1] = new SortableDouble(extra[i], this);
        }
        // The levels are sorted once here; adjustPoint relies on this fixed order to break ties.
        Arrays.sort(levels);
    }

    public byte adjustPoint(PointD origin, Point2D.Double point, byte directions) {
        double c = horizontal ? point.y : point.x;
        double best = levels[0].value;
        for (int i = 1; i < levels.length; i++) {
            // The strict comparison keeps the earlier level on a tie; for example, with levels 10
            // and 30, y 20 stays at 10 while y 25 goes to 30.
            if (Math.abs(levels[i].value - c) < Math.abs(best - c)) best = levels[i].value;
        }
        if (horizontal) point.y = best; else point.x = best;
        // Bit 2 marks the y axis as fixed and bit 1 the x axis; the result is never zero.
        return (byte) (horizontal ? 2 : 1);
    }

    /** A target on one of the levels, on an axis not yet fixed. */
    public boolean matchesTarget(PointD origin, PointD target, byte directions) {
        if ((directions & (horizontal ? 2 : 1)) != 0) return false;
        double c = horizontal ? target.y : target.x;
        for (int i = 0; i < levels.length; i++) {
            // Exact equality is enough because Context builds the target from the point that
            // adjustPoint has just set to a level.
            if (levels[i].value == c) return true;
        }
        return false;
    }
}
