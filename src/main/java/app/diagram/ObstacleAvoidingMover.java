/*
 * Adjusts a dragged point by the displacement nearby obstacles give at its offset from a fixed
 * origin, applying each axis only when that displacement is within a zoom-scaled step.
 * matchesTarget rebuilds a reused blockers list from every obstacle whose clearance at the new
 * position is exactly zero. The static accessors expose that list and the origin, and createMove
 * wraps this mover with a target in a MoveStep.
 */
package app.diagram;

import B.geom.PointD;
import B.geom.Vector2D;
import java.awt.geom.Point2D;
import java.util.ArrayList;

class ObstacleAvoidingMover extends Mover {
    private GraphView view;
    private double step;
    private PointD origin;
    private java.util.List objects;
    private java.util.List blockers;

    public ObstacleAvoidingMover(double hysteresis, GraphView view, double step, PointD origin, java.util.List movingObjects) {
        super(hysteresis);
        // Rejected here, so the mover starts with at least one obstacle.
        if (movingObjects.isEmpty())
            throw new IllegalArgumentException("movingObjects is empty.");
        this.view = view;
        this.step = step;
        this.origin = origin;
        this.objects = movingObjects;
        this.blockers = new ArrayList();
    }

    public byte adjustPoint(PointD ignored, Point2D.Double target, byte forbiddenDirections) {
        Vector2D vec = findNearestDisplacement(target.x - origin.x, target.y - origin.y);
        double vx = Math.abs(vec.getX());
        double vy = Math.abs(vec.getY());
        // Scaled by zoom: a step of 10 at zoom 2 becomes 5, so the snap range shrinks as the view
        // zooms in.
        double step = this.step / view.getZoom();
        // Both components within step apply both and return 3; otherwise x is tried before y,
        // returning 1 or 2, and 0 leaves the point unchanged. E.g. vec (3, -12) with step 5 moves
        // only x and returns 1.
        if (Math.max(vx, vy) < step) {
            target.x += vec.getX();
            target.y += vec.getY();
            return 3;
        } else if (vx < step) {
            target.x += vec.getX();
            return 1;
        } else if (vy < step) {
            target.y += vec.getY();
            return 2;
        } else {
            return 0;
        }
    }

    /**
     * Tracks the nearest and second-nearest obstacle by distance at the given offset. The nearest
     * gives the displacement; the second-nearest's push replaces it on each axis it moves along.
     */
    private Vector2D findNearestDisplacement(double dx, double dy) {
        Obstacle nearest = null;
        Obstacle secondNearest = null;
        double minDisplacement = Double.MAX_VALUE;
        double minDisplacement2 = Double.MAX_VALUE;
        double minDist = view.getMinDistance();
        for (int i = 0; i < objects.size(); ++i) {
            final Obstacle obstacle = (Obstacle) objects.get(i);
            final double displacement = obstacle.distance(minDist, dx, dy);
            // A new minimum pushes the old nearest to second place; a tie with the minimum falls
            // through to the second-nearest test.
            if (displacement < minDisplacement) {
                minDisplacement2 = minDisplacement;
                minDisplacement = displacement;
                secondNearest = nearest;
                nearest = obstacle;
            } else if (displacement < minDisplacement2) {
                minDisplacement2 = displacement;
                secondNearest = obstacle;
            }
        }

        // Happens only when no obstacle reports a distance below Double.MAX_VALUE; this vector
        // exceeds any step, so adjustPoint returns 0.
        if (nearest == null) {
            return new Vector2D(Double.MAX_VALUE, Double.MAX_VALUE);
        }

        final Vector2D vec0 = nearest.displacement(minDist, dx, dy);
        if (secondNearest == null) {
            return vec0;
        }

        double x = vec0.getX();
        double y = vec0.getY();
        final Vector2D vec1 = secondNearest.displacement(minDist, dx, dy);
        // A component of Double.MAX_VALUE means no push on that axis, so vec0's value is kept.
        if (vec1.getX() < Double.MAX_VALUE && secondNearest.canMoveX()) {
            x = vec1.getX();
        }

        if (vec1.getY() < Double.MAX_VALUE && secondNearest.canMoveY()) {
            y = vec1.getY();
        }

        return new Vector2D(x, y);
    }

    public boolean matchesTarget(PointD oldPosition, PointD newPosition, byte reserved) {
        // Cleared on each call, so it holds blockers for the latest position only; getBlockers
        // returns this same list.
        blockers.clear();
        double dx = newPosition.x - origin.x;
        double dy = newPosition.y - origin.y;
        double minDist = view.getMinDistance();
        for (int i = 0; i < objects.size(); ++i) {
            final Obstacle obstacle = (Obstacle) objects.get(i);
            final double clearance = obstacle.clearance(minDist, dx, dy);
            // Exact zero only; any positive clearance does not block.
            if (clearance == 0) {
                blockers.add(obstacle);
            }
        }
        return !blockers.isEmpty();
    }

    public Figure2 createMove(Context ctx, PointD target) {
        return new MoveStep(this, target);
    }

    static java.util.List getBlockers(ObstacleAvoidingMover obstacleAvoidingMover) {
        return obstacleAvoidingMover.blockers;
    }

    static PointD getOrigin(ObstacleAvoidingMover obstacleAvoidingMover) {
        return obstacleAvoidingMover.origin;
    }
}
