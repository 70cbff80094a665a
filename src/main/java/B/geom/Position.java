/*
 * Holds a minimum width and height fixed at construction; values are kept exactly as given, with
 * no range check.
 */
package B.geom;

/** The least size an end may take. */
public class Position {
    private final double minWidth;
    private final double minHeight;

    public Position(double minWidth, double minHeight) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
    }

    public double getMinWidth() {
        return minWidth;
    }

    public double getMinHeight() {
        return minHeight;
    }
}
