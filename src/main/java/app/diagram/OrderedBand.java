/*
 * Orders bands by value through MathUtil.compare and carries start and end anchors, read through
 * static accessors. createMover builds a DisplacementMover from the band, its value and the
 * requested orientation.
 */
package app.diagram;

import B.util.MathUtil;

final class OrderedBand implements Comparable {
    final double value;
    private final PortAnchor start;
    private final PortAnchor end;

    public int compareTo(Object o) {
        return MathUtil.compare(value, ((OrderedBand) o).value);
    }

    protected OrderedBand(double value, PortAnchor start, PortAnchor end) {
        this.value = value;
        this.start = start;
        this.end = end;
    }

    public Figure2 createPainter() {
        // No painter is supplied; callers get null.
        return null;
    }

    public Mover createMover(boolean horizontal) {
        return new DisplacementMover(this, 0.5, null, horizontal, value, null);
    }

    static PortAnchor getEnd(OrderedBand b) {
        return b.end;
    }

    static PortAnchor getStart(OrderedBand b) {
        return b.start;
    }
}
