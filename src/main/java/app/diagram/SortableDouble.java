/*
 * Orders wrapped doubles through MathUtil.compare so they can be sorted. Comparing with any other
 * type throws ClassCastException.
 */
package app.diagram;

import B.util.MathUtil;

class SortableDouble implements Comparable {
    double value;

    private SortableDouble(double value) {
        this.value = value;
    }

    public int compareTo(Object other) {
        SortableDouble sd = (SortableDouble)other;
        return MathUtil.compare(value, sd.value);
    }

    SortableDouble(double value, DisplacementMover mover) {
        this(value);
    }
}
