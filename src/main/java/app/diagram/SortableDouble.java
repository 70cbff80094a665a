package app.diagram;

import B.util.MathUtil;

class SortableDouble implements Comparable {
    double value;

    private SortableDouble(double d) {
        value = d;
    }

    public int compareTo(Object other) {
        SortableDouble sd = (SortableDouble)other;
        // Orders by MathUtil.compare on the wrapped values. Any other type throws
        // ClassCastException.
        return MathUtil.compare(value, sd.value);
    }

    SortableDouble(double d, DisplacementMover displacementmover) {
        this(d);
    }
}
