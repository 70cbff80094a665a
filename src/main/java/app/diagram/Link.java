/*
 * Keeps an edge's bends, its two end figures and anchors, and rebuilds its route from the anchors
 * each time it is hit-tested, measured or painted, so the route follows figures that have moved.
 * GraphTree.createEdge sets source, target and edge; before that the link has no route. Changes
 * repaint the views through the source figure's tree, and only the bend positions are written and
 * read.
 */
package app.diagram;

import app.base.Edge;
import app.util.CellList;
import app.util.ListCell;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

/**
 * The figure of an edge: a route from the source figure through the bends to the target figure.
 */
public class Link implements EndpointOwner {
    /**
     * Each cell holds a Bend made with this link as its owner.
     */
    protected CellList bends = new CellList();
    protected GeneralPath route = new GeneralPath();
    Figure source;
    Figure target;
    Edge edge;
    private Anchor sourceAnchor = new Anchor(0, 0);
    private Anchor targetAnchor = new Anchor(0, 0);
    private int routingMode;

    public Link() {
    }

    /**
     * Bends are rebuilt as new Bend objects owned by the copy, while the figures and anchors are
     * shared with the original; the edge is not copied.
     */
    public Link(Link link) {
        for (ListCell c = link.bends.firstCell(); c != null; c = c.next()) {
            Bend b = (Bend) c.getInfo();
            bends.add(new Bend(this, b.getX(), b.getY()));
        }
        source = link.source;
        target = link.target;
        sourceAnchor = link.sourceAnchor;
        targetAnchor = link.targetAnchor;
        routingMode = link.routingMode;
    }

    public Link createCopy(Link link) {
        return new Link(link);
    }

    /** Repaints the views that show this link. */
    public void notifyChanged() {
        // A link without a source figure has no tree to repaint.
        if (source != null) {
            source.invalidate();
        }
    }

    public int routingMode() {
        return routingMode;
    }

    /** 0 routes straight, any other mode curved. */
    public void setRoutingMode(int mode) {
        routingMode = mode;
        notifyChanged();
    }

    public boolean isCurved() {
        // Goes through routingMode(), so a subclass that overrides it also changes this answer.
        return routingMode() != 0;
    }

    public Figure sourceFigure() {
        return source;
    }

    public Figure targetFigure() {
        return target;
    }

    public Anchor sourceAnchor() {
        return sourceAnchor;
    }

    public Anchor targetAnchor() {
        return targetAnchor;
    }

    /** Builds the route between p1 and p2 and returns the direction in which it ends. */
    protected byte computeOrientation(Point2D p1, Point2D p2) {
        // Subclasses override this to build other routes; it receives the current anchor points of
        // both ends.
        return Routes.straightOrientation(this, route, p1, p2);
    }

    /** Builds the route between the two anchors; a link without both figures has none. */
    byte updateRoute() {
        if (source == null || target == null) {
            return 0;
        }
        return computeOrientation(new Point2D.Double(sourceAnchor.getX(source), sourceAnchor.getY(source)),
                new Point2D.Double(targetAnchor.getX(target), targetAnchor.getY(target)));
    }

    private ArrayList segments() {
        updateRoute();
        ArrayList list = new ArrayList();
        double[] c = new double[6];
        double x = 0, y = 0;
        // The path is flattened to lines within 0.5 units; each SEG_LINETO becomes a segment from
        // the previous point, and every segment sets the previous point from c.
        for (PathIterator it = route.getPathIterator(null, 0.5); !it.isDone(); it.next()) {
            if (it.currentSegment(c) == PathIterator.SEG_LINETO) {
                list.add(new Line2D.Double(x, y, c[0], c[1]));
            }
            x = c[0];
            y = c[1];
        }
        return list;
    }

    /** True within 5 units of the route. */
    public boolean hitTest(double x, double y) {
        ArrayList list = segments();
        for (int i = 0; i < list.size(); i++) {
            // A point 4 units from any segment counts as a hit, one 5 units away does not.
            if (((Line2D) list.get(i)).ptSegDist(x, y) < 5) {
                return true;
            }
        }
        return false;
    }

    public boolean intersects(Rectangle2D r) {
        ArrayList list = segments();
        for (int i = 0; i < list.size(); i++) {
            if (r.intersectsLine((Line2D) list.get(i))) {
                return true;
            }
        }
        return false;
    }

    /** Adds the route's bounds to rect; a rectangle of negative width counts as empty. */
    public void extendBounds(Rectangle2D rect) {
        // The route is rebuilt first so the bounds match the figures' current places.
        updateRoute();
        if (rect.getWidth() < 0) {
            rect.setRect(route.getBounds2D());
        } else {
            rect.add(route.getBounds2D());
        }
    }

    /** Draws the route, the selected bends and the edge's label at the middle of the route. */
    public void paint(Graphics2D g) {
        updateRoute();
        g.setColor(Color.BLACK);
        g.draw(route);
        paintHighlightedBends(g);
        // The label comes from the tree that holds the edge's source node; it is centred
        // horizontally on the route's bounds by its pixel width, with its baseline 4 below their
        // centre.
        String label = edge != null && edge.getSource().getContainer() instanceof GraphTree ? ((GraphTree) edge.getSource().getContainer()).edgeLabelOf(edge) : null;
        if (label != null) {
            Rectangle2D r = route.getBounds2D();
            g.setColor(Color.BLACK);
            g.drawString(label, (float) r.getCenterX() - g.getFontMetrics().stringWidth(label) / 2f, (float) r.getCenterY() + 4);
        }
    }

    protected void paintBends(Graphics2D g) {
        g.setColor(Color.BLACK);
        for (ListCell c = bends.firstCell(); c != null; c = c.next()) {
            Bend b = (Bend) c.getInfo();
            g.draw(new Rectangle2D.Double(b.getX() - 2, b.getY() - 2, 4, 4));
        }
    }

    /** Fills the selected bends. */
    protected void paintHighlightedBends(Graphics2D g) {
        // Selected bends get a filled red 6 by 6 square; unselected ones get nothing here.
        g.setColor(Color.RED);
        for (ListCell c = bends.firstCell(); c != null; c = c.next()) {
            Bend b = (Bend) c.getInfo();
            if (b.isSelected()) {
                g.fill(new Rectangle2D.Double(b.getX() - 3, b.getY() - 3, 6, 6));
            }
        }
    }

    public void writeState(ObjectOutputStream out) throws IOException {
        // The layout is a count and then x, y per bend: two bends write an int 2 and four doubles.
        // Anchors, routing mode and figures are not written.
        out.writeInt(bends.size());
        for (ListCell c = bends.firstCell(); c != null; c = c.next()) {
            Bend b = (Bend) c.getInfo();
            out.writeDouble(b.getX());
            out.writeDouble(b.getY());
        }
    }

    public void readState(ObjectInputStream in) throws IOException, ClassNotFoundException {
        bends.clear();
        for (int n = in.readInt(); n > 0; n--) {
            // Java evaluates arguments left to right, so the first double read is x and the second
            // y, matching writeState.
            bends.add(new Bend(this, in.readDouble(), in.readDouble()));
        }
        notifyChanged();
    }
}
