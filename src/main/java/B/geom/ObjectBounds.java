/*
 * An immutable rectangle given by x, y, width and height. The fields are public and final, so
 * reading a field directly or through its getter gives the same value.
 */
package B.geom;

public class ObjectBounds {
    public final double x;
    public final double y;
    public final double width;
    public final double height;

    public ObjectBounds(double x, double y, double width, double height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }
}
