package app.diagram;

import B.geom.PointD;

/**
 * An anchor point. Flag bit 1 lets the x coordinate follow a given offset,
 * flag bit 2 does the same for the y coordinate.
 */
public abstract class PortAnchor {
    final PointD point;
    final byte flags;

    protected PortAnchor(PointD pointd, byte byte0) {
        point = pointd;
        flags = byte0;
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

    final PointD pointAt(double d, double d1) {
        return new PointD(computeX(d), computeY(d1));
    }

    /**
     * With bit 1 set the offset is added, so point.x 10 and d 5 give 15. Otherwise d is ignored
     * and 10 is returned.
     */
    final double computeX(double d) {
        return (flags & 1) != 0 ? point.x + d : point.x;
    }

    /**
     * Bit 2 works the same way for y.
     */
    final double computeY(double d) {
        return (flags & 2) != 0 ? point.y + d : point.y;
    }

    public abstract void updatePosition(double d, double d1);
}
