/*
 * Both methods flatten the end points and the link's bends into one x,y array, clear and refill
 * the given path from it, and return the direction of the array's last segment.
 */
package app.diagram;

import app.util.ListCell;

import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

/**
 * Builds a link's route through its bends and tells the direction in which it reaches its
 * target: 0 right, 1 down, 2 left, 3 up.
 */
final class Routes {
    private Routes() {
    }

    static byte straightOrientation(Link link, GeneralPath route, Point2D p1, Point2D p2) {
        double[] p = points(link, p1, p2);
        route.reset();
        route.moveTo(p[0], p[1]);
        for (int i = 2; i < p.length; i += 2) {
            route.lineTo(p[i], p[i + 1]);
        }
        return orientation(p);
    }

    /** Cuts each bend's corner by ratio/2 of its two segments and curves through the bend. */
    static byte curvedOrientation(Link link, GeneralPath route, Point2D p1, Point2D p2, double ratio) {
        double[] p = points(link, p1, p2);
        route.reset();
        route.moveTo(p[0], p[1]);
        for (int i = 2; i < p.length - 2; i += 2) {
            // Stops ratio/2 of the way back along the incoming segment, then curves with the bend
            // as control point to ratio/2 along the outgoing one; for example, with ratio 0.5 and
            // the previous point 40 units back, the curve starts 10 units before the bend.
            route.lineTo(p[i] + (p[i - 2] - p[i]) * ratio / 2, p[i + 1] + (p[i - 1] - p[i + 1]) * ratio / 2);
            route.quadTo(p[i], p[i + 1], p[i] + (p[i + 2] - p[i]) * ratio / 2, p[i + 1] + (p[i + 3] - p[i + 1]) * ratio / 2);
        }
        route.lineTo(p[p.length - 2], p[p.length - 1]);
        return orientation(p);
    }

    private static double[] points(Link link, Point2D p1, Point2D p2) {
        // Two slots per bend plus four for the two ends, so a link without bends gives one
        // straight segment and the curve loop never runs.
        double[] p = new double[link.bends.size() * 2 + 4];
        p[0] = p1.getX();
        p[1] = p1.getY();
        int i = 2;
        for (ListCell c = link.bends.firstCell(); c != null; c = c.next(), i += 2) {
            p[i] = ((Bend) c.getInfo()).getX();
            p[i + 1] = ((Bend) c.getInfo()).getY();
        }
        p[i] = p2.getX();
        p[i + 1] = p2.getY();
        return p;
    }

    private static byte orientation(double[] p) {
        // Only the final segment counts, and ties go horizontal: dx 5, dy -5 returns 0, and so
        // does a zero-length segment.
        double dx = p[p.length - 2] - p[p.length - 4];
        double dy = p[p.length - 1] - p[p.length - 3];
        if (Math.abs(dx) >= Math.abs(dy)) {
            return (byte) (dx >= 0 ? 0 : 2);
        }
        return (byte) (dy >= 0 ? 1 : 3);
    }
}
