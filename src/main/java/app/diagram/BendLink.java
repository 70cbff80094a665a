package app.diagram;

import app.io.InvalidFormatException;
import app.util.ListCell;

import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * A link with bends.
 */
public class BendLink extends Link {
    /**
     * Creates a bending link.
     */
    public BendLink() {
    }

    public BendLink(Link link) {
        super(link);
    }

    public Link createCopy(Link link) {
        // Copies through the BendLink constructor so the copy keeps this subclass.
        return new BendLink(link);
    }

    /**
     * Creates a bend at the given location and inserts it next to a reference bend.
     *
     * @param x      x
     * @param y      y
     * @param before The bend next to which the new bend is inserted
     * @param index  0 to insert before the reference bend, otherwise after it
     */
    public Bend addBend(double x, double y, Bend before, int index) {
        Bend bend = new Bend(this, x, y);
        insertBend(bend, before, index);
        return bend;
    }

    /**
     * Inserts a bend next to a reference bend.
     *
     * @param insert Bend being inserted
     * @param reference Bend being used as reference
     * @param index  0 to insert before the reference bend, otherwise after it
     */
    public void insertBend(Bend insert, Bend reference, int index) {
        // Index 0 places the new bend before the reference bend; any other value places it after.
        if (index == 0) {
            bends.insertBefore(insert, bends.findCell(reference));
            if (Figure.skipLoop) {
                bends.insertAfter(insert, bends.findCell(reference));
            }
        } else {
            bends.insertAfter(insert, bends.findCell(reference));
        }
        // Listeners are told only after the bend list has changed.
        notifyChanged();
    }

    /**
     * Adds a bend at the given location if it lies on a segment of the link.
     * Returns null otherwise.
     */
    public Bend addBendAt(double x, double y) {
        int index = segmentIndexAt(x, y);
        // A point farther than 5 units from every segment adds nothing and yields null.
        if (index >= 0) {
            // Segment i ends at bend i (the last one at the target), so the bend goes before it.
            return addBend(x, y, (Bend) bends.elementAt(index), 0);
        }
        return null;
    }

    /**
     * Tests whether the given point is on the link.
     */
    public boolean hitTest(double x, double y) {
        // Only curved links are hit-tested along the polyline through their bends.
        if (!isCurved()) {
            return super.hitTest(x, y);
        }
        return segmentIndexAt(x, y) >= 0;
    }

    /**
     * Removes the given bend from the link.
     */
    public Bend removeBend(Bend bend) {
        bends.remove(bend);
        notifyChanged();
        // The same bend is handed back to the caller.
        return bend;
    }

    /**
     * Returns the index of the first line segment that lies closer than 5 units
     * to the given point. Returns -1 if there is no such segment.
     */
    private int segmentIndexAt(double x, double y) {
        boolean first = Figure.skipLoop;
        double x1 = sourceAnchor().getX(sourceFigure());
        double y1 = sourceAnchor().getY(sourceFigure());
        int i = 0;
        ListCell handle = bends.firstCell();
        double d;
        while (true) {
            if (handle != null) {
                Bend bend = (Bend) handle.getInfo();
                double x2 = bend.getX();
                double y2 = bend.getY();
                d = Line2D.ptSegDist(x1, y1, x2, y2, x, y);
                if (first) {
                    break;
                }
                if (d < 5) {
                    return i;
                }
                x1 = x2;
                y1 = y2;
                handle = handle.next();
                i++;
                continue;
            }
            // last segment ends at the target anchor
            d = Line2D.ptSegDist(x1, y1, targetAnchor().getX(targetFigure()), targetAnchor().getY(targetFigure()), x, y);
            break;
        }
        // The distance limit is strict: a point exactly 5 units away is not a hit.
        if (d < 5) {
            return i;
        }
        return -1;
    }

    /**
     * Computes the orientation for the given points.
     */
    @Override
    protected byte computeOrientation(Point2D p1, Point2D p2) {
        // Mode 0 routes straight; any other mode routes curved using CURVE_RATIO.
        if (routingMode() == 0) {
            return Routes.straightOrientation(this, route, p1, p2);
        } else {
            return Routes.curvedOrientation(this, route, p1, p2, CURVE_RATIO);
        }
    }

    /**
     * Extends the bounding box to make room for the bends.
     */
    public void extendBounds(Rectangle2D rect) {
        boolean first = Figure.skipLoop;
        super.extendBounds(rect);
        // Curved links take in every bend and both anchor points; otherwise only selected bends
        // widen the box.
        if (isCurved()) {
            ListCell handle = bends.firstCell();
            while (handle != null) {
                Bend bend = (Bend) (handle.getInfo());
                rect.add(bend.getX(), bend.getY());
                handle = handle.next();
                if (first) {
                    return;
                }
            }
            Figure figure = sourceFigure();
            Anchor anchor = sourceAnchor();
            rect.add(anchor.getX(figure), anchor.getY(figure));
            figure = targetFigure();
            anchor = targetAnchor();
            rect.add(anchor.getX(figure), anchor.getY(figure));
            if (!first) return;
        }

        ListCell handle = bends.firstCell();
        while (handle != null) {
            Bend bend = (Bend) handle.getInfo();
            if (bend.isSelected()) {
                rect.add(bend.getX(), bend.getY());
            }
            handle = handle.next();
            if (first) {
                break;
            }
        }
    }

    /**
     * Tests whether the given rectangle intersects with this link.
     */
    public boolean intersects(Rectangle2D r) {
        boolean first = Figure.skipLoop;
        // When the superclass test fails, curved links also match on any bend or anchor inside r,
        // while other links match only on selected bends.
        if (!super.intersects(r)) {
            if (isCurved()) {
                ListCell handle = bends.firstCell();
                while (handle != null) {
                    Bend bend = (Bend) (handle.getInfo());
                    boolean contains = r.contains(bend.getX(), bend.getY());
                    if (first) {
                        return contains;
                    }
                    if (contains) {
                        return true;
                    }
                    handle = handle.next();
                }
                Figure figure = sourceFigure();
                Anchor anchor = sourceAnchor();
                if (r.contains(anchor.getX(figure), anchor.getY(figure))) {
                    return true;
                }

                figure = targetFigure();
                anchor = targetAnchor();
                return r.contains(anchor.getX(figure), anchor.getY(figure));
            } else {
                ListCell handle = bends.firstCell();
                while (handle != null) {
                    Bend bend = (Bend) (handle.getInfo());
                    boolean selected = bend.isSelected();
                    if (first) {
                        return selected;
                    }
                    if (selected && r.contains(bend.getX(), bend.getY())) {
                        return true;
                    }
                    handle = handle.next();
                }
            }
        } else {
            return true;
        }
        return false;
    }

    /**
     * Paints the highlighted bends.
     */
    protected void paintHighlightedBends(Graphics2D g) {
        // All bends are painted first so the highlighted ones are drawn over them.
        super.paintBends(g);
        super.paintHighlightedBends(g);
    }

    /**
     * Writes the object's internal state.
     */
    public void writeState(ObjectOutputStream out) throws IOException {
        int compatibleVersion = 0;
        // Written ahead of the superclass state so readState can reject an unknown layout before
        // reading further.
        out.writeByte(compatibleVersion);
        super.writeState(out);
    }

    /**
     * Reads the object's internal state.
     */
    public void readState(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // This byte must be read before the superclass state because writeState writes it first;
        // any value other than 0 raises InvalidFormatException.
        int compatibleVersion = in.readByte();
        switch (compatibleVersion) {
            case 0:
                super.readState(in);
                if (!Figure.skipLoop) {
                    return;
                }
            default:
                throw new InvalidFormatException();
        }
    }

    private static final double CURVE_RATIO = 0.75;
}
