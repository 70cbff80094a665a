/*
 * Collects Movers for one drag. On each adjust, the movers try to snap the dragged point in the
 * order they were added, and the painters of accepted snaps are recorded for paint to draw.
 */
package app.diagram;

import B.geom.PointD;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs its movers on a dragged point, in turn, and collects the painters of those it takes.
 */
class Context {
    /** The snap distance in screen units. */
    static final double RADIUS = 10;
    private final GraphView view;
    private final List movers = new ArrayList();
    final List painters = new ArrayList();

    Context(GraphView view) {
        this.view = view;
    }

    void add(Mover mover) {
        movers.add(mover);
    }

    /**
     * Takes a mover's snap when it moves the point by no more than its hysteresis times the snap
     * distance and the point it gives is one of its targets. Returns the axes fixed.
     */
    byte adjust(PointD origin, Point2D.Double point) {
        // Painters from the previous adjust are dropped, so paint shows only the current snaps.
        painters.clear();
        byte mask = 0;
        for (int i = 0; i < movers.size(); i++) {
            Mover mover = (Mover) movers.get(i);
            // Each mover works on a copy, so a rejected snap leaves point untouched; later movers
            // see the earlier accepted snaps and the grown mask, which gives earlier movers
            // priority.
            Point2D.Double p = new Point2D.Double(point.x, point.y);
            byte m = mover.adjustPoint(origin, p, mask);
            PointD target = new PointD(p.x, p.y);
            // The limit is in model units; for example, hysteresis 1 at zoom 2 allows 1 × 10 / 2 =
            // 5.
            if (m != 0 && p.distance(point) <= mover.hysteresis * RADIUS / view.getZoom()
                    && mover.matchesTarget(origin, target, mask)) {
                point.setLocation(p);
                mask |= m;
                painters.add(mover.createMove(this, target));
            }
        }
        return mask;
    }

    void paint(Graphics2D g) {
        for (int i = 0; i < painters.size(); i++) {
            ((Figure2) painters.get(i)).paint(g);
        }
    }
}
