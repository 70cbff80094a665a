/*
 * Holds x and y as public final fields, readable directly or through the getters.
 */
package B.geom;

/** An immutable point. */
public class PointD {
    public final double x;
    public final double y;

    public PointD(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
