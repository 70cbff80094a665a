/*
 * Keeps a node's rectangle, paints it as a white box with a black outline and the node's label,
 * and writes and reads its geometry. The node field is set by GraphTree.createNode, and both label
 * and invalidate reach the tree only through that node's container, so a figure not yet given to a
 * tree paints no label and repaints nothing. Subclasses hook in through setWidth, setHeight and
 * paintIcon.
 */
package app.diagram;

import app.base.Node;
import B.geom.PointD;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * The figure of a node: a rectangle with the node's label.
 */
public class Figure implements NodeSource {
    static boolean skipLoop;
    protected double x;
    protected double y;
    protected double w = 60;
    protected double h = 30;
    Node node;
    private Endpoints endpoints;

    public Figure() {
    }

    /**
     * The copy gets the same position and size and shares the same Endpoints object, but its node
     * stays null until a tree takes it.
     */
    public Figure(Figure f) {
        x = f.x;
        y = f.y;
        w = f.w;
        h = f.h;
        endpoints = f.endpoints;
    }

    public Figure createCopy(Figure f) {
        return new Figure(f);
    }

    public Node getNode() {
        return node;
    }

    public double getWidth() {
        return w;
    }

    public double getHeight() {
        return h;
    }

    public void setWidth(double width) {
        w = width;
    }

    public void setHeight(double height) {
        h = height;
    }

    /** Sets the rectangle's size and, through setWidth and setHeight, the size a subclass keeps. */
    public void setSize(double width, double height) {
        setRect(x, y, width, height);
        setWidth(width);
        setHeight(height);
    }

    public void setRect(double x, double y, double width, double height) {
        this.x = x;
        this.y = y;
        this.w = width;
        this.h = height;
    }

    public Rectangle2D.Double getBoundsRect() {
        return new Rectangle2D.Double(x, y, w, h);
    }

    /**
     * With the default 60 by 30 size at (0, 0), the centre is (30, 15).
     */
    public PointD getCenter() {
        Rectangle2D r = getBoundsRect();
        return new PointD(r.getCenterX(), r.getCenterY());
    }

    /** Adds this figure's rectangle to r; a rectangle of negative width counts as empty. */
    public void layoutIn(Rectangle2D r) {
        // Starting from (0, 0, -1, -1), the first call replaces r with this rectangle and each
        // later call grows it to cover one more.
        if (r.getWidth() < 0) {
            r.setRect(getBoundsRect());
        } else {
            r.add(getBoundsRect());
        }
    }

    /** Repaints the views of this figure's tree. */
    public void invalidate() {
        if (node != null && node.getContainer() instanceof GraphTree) {
            ((GraphTree) node.getContainer()).repaint();
        }
    }

    public Endpoints getEndpoints() {
        return endpoints;
    }

    public void setEndpoints(Endpoints endpoints) {
        this.endpoints = endpoints;
    }

    public boolean contains(double px, double py) {
        return getBoundsRect().contains(px, py);
    }

    public void paint(Graphics2D g) {
        Rectangle2D r = getBoundsRect();
        g.setColor(Color.WHITE);
        g.fill(r);
        g.setColor(Color.BLACK);
        g.draw(r);
        String label = label();
        // The icon is painted before the label and its width shifts the label right: at x 10 with
        // no icon the text starts at 14, its baseline 4 below the centre.
        double icon = paintIcon(g);
        if (label != null) {
            g.drawString(label, (float) (r.getX() + icon + 4), (float) r.getCenterY() + 4);
        }
    }

    /** The label of this figure's node in its tree, or null. */
    String label() {
        return node != null && node.getContainer() instanceof GraphTree ? ((GraphTree) node.getContainer()).labelOf(node) : null;
    }

    /** Paints an icon at the top left and returns its width; a plain figure has none. */
    protected double paintIcon(Graphics2D g) {
        return 0;
    }

    /**
     * Writes x, y, w, h as four doubles; read must take them in this same order, and neither
     * method touches the node or the end points.
     */
    public void write(ObjectOutputStream out) throws IOException {
        out.writeDouble(x);
        out.writeDouble(y);
        out.writeDouble(w);
        out.writeDouble(h);
    }

    public void read(ObjectInputStream in) throws IOException, ClassNotFoundException {
        x = in.readDouble();
        y = in.readDouble();
        w = in.readDouble();
        h = in.readDouble();
    }
}
