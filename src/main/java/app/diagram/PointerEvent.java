/*
 * Immutable value holding a pointer position in graph coordinates and its click count; all three
 * fields are set once in the constructor and only read afterwards.
 */
package app.diagram;

/** A pointer event in graph coordinates. */
public class PointerEvent {
    private final double x;
    private final double y;
    private final int clickCount;

    public PointerEvent(double x, double y, int clickCount) {
        this.x = x;
        this.y = y;
        this.clickCount = clickCount;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public int getClickCount() {
        return clickCount;
    }
}
