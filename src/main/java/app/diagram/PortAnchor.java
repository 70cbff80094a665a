package app.diagram;

import B.geom.PointD;

/**
 * An anchor point. Flag bit 1 lets the x coordinate follow a given offset,
 * flag bit 2 does the same for the y coordinate.
 */
public abstract class PortAnchor {
    final PointD point;
    final byte flags;

    protected PortAnchor(PointD point, byte flags) {
        this.point = point;
        this.flags = flags;
    }

    public final PointD getPoint() {
        return point;
    }

    /**
     * True only when bits 1 and 2 are both set.
     */
    public final boolean isFixed() {
        return (flags & 3) == 3;
    }

    public final boolean isXAligned() {
        return (flags & 2) == 0;
    }

    public final boolean isYAligned() {
        return (flags & 1) == 0;
    }

    final PointD pointAt(double offsetX, double offsetY) {
        return new PointD(computeX(offsetX), computeY(offsetY));
    }

    /**
     * With bit 1 set the offset is added, so point.x 10 and offset 5 give 15. Otherwise the offset
     * is ignored and 10 is returned.
     */
    final double computeX(double offset) {
        return (flags & 1) != 0 ? point.x + offset : point.x;
    }

    /**
     * Bit 2 works the same way for y.
     */
    final double computeY(double offset) {
        return (flags & 2) != 0 ? point.y + offset : point.y;
    }

    public abstract void updatePosition(double offsetX, double offsetY);
}
