/*
 * Mutable holder of top, left, bottom and right distances as doubles; the Insets constructor
 * copies an Insets' integer fields into it.
 */
package app.geom;

import java.awt.Insets;

/**
 * Four distances around a rectangle, in the order of java.awt.Insets.
 */
public class Box {
    public double top;
    public double left;
    public double bottom;
    public double right;

    public Box(double top, double left, double bottom, double right) {
        this.top = top;
        this.left = left;
        this.bottom = bottom;
        this.right = right;
    }

    public Box(Insets insets) {
        this(insets.top, insets.left, insets.bottom, insets.right);
    }
}
