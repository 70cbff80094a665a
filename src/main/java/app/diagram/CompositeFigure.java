/*
 * Stores several child figures but hands size, bounds and painting to the single active child. Its
 * own setRect moves that child along with it.
 */
package app.diagram;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

/**
 * A figure that shows one of its children, the active one, at its own place.
 */
public class CompositeFigure extends Figure {
    private final Figure[] children;
    private Figure active;
    private boolean switched;

    public CompositeFigure(Figure[] children) {
        this.children = children;
        // Starts on the first child; an empty array throws ArrayIndexOutOfBoundsException.
        setActive(children[0]);
    }

    public Figure getChild(int i) {
        return children[i];
    }

    /** Shows f at this figure's place and clears the switched flag. */
    public void setActive(Figure f) {
        active = f;
        switched = false;
        // The child keeps its own width and height and takes only this figure's x and y.
        f.setRect(x, y, f.w, f.h);
    }

    public boolean isSwitched() {
        return switched;
    }

    public void setSwitched(boolean switched) {
        this.switched = switched;
    }

    public double getWidth() {
        return active.getWidth();
    }

    public double getHeight() {
        return active.getHeight();
    }

    public void setSize(double width, double height) {
        // Only the active child is resized; the other children and this figure's own w and h keep
        // their sizes.
        active.setSize(width, height);
    }

    public void setRect(double x, double y, double width, double height) {
        super.setRect(x, y, width, height);
        // A setRect made before setActive has run, while active is still null, moves only this
        // figure.
        if (active != null) {
            active.setRect(x, y, width, height);
        }
    }

    public Rectangle2D.Double getBoundsRect() {
        return active.getBoundsRect();
    }

    public void paint(Graphics2D g) {
        // Before each paint, node is copied to the child so that the child paints as this figure's
        // node.
        active.node = node;
        active.paint(g);
    }
}
