/*
 * Holds a fixed double behind DoubleHolder. setValue is ignored, so the shared ZERO and ONE
 * instances never change.
 */
package app.diagram;

import B.util.DoubleHolder;

final class DoubleConstant implements DoubleHolder {
    public static final DoubleConstant ZERO = new DoubleConstant(0.0D);
    public static final DoubleConstant ONE = new DoubleConstant(1.0D);
    private final double value;

    public DoubleConstant(double d) {
        value = d;
    }

    public void setValue(double d) {
    }

    public double getValue() {
        return value;
    }
}
