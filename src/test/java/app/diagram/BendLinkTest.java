/*
 * Tests BendLink on one edge between two 20 by 20 figures whose centres are (10, 10) and (210,
 * 10). It covers bend insertion order, adding a bend by clicking near a segment, straight and
 * curved routing, bounds and intersection, bend painting, and state round trips. The helpers read
 * the bend CellList and the route's PathIterator directly.
 */
package app.diagram;

import app.io.InvalidFormatException;
import app.util.ListCell;
import org.junit.Before;
import org.junit.Test;

import java.awt.Graphics2D;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.*;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;

public class BendLinkTest {
    private BendLink link;
    private double sx, sy, tx, ty;

    @Before
    public void setUp() {
        GraphTree tree = new GraphTree();
        Figure s = new Figure(), t = new Figure();
        s.setRect(0, 0, 20, 20);
        t.setRect(200, 0, 20, 20);
        link = new BendLink();
        tree.createEdge(tree.createNode(s, "s"), tree.createNode(t, "t"), link);
        sx = s.getBoundsRect().getCenterX();
        sy = s.getBoundsRect().getCenterY();
        tx = t.getBoundsRect().getCenterX();
        ty = t.getBoundsRect().getCenterY();
    }

    /**
     * Walks the link's bend cells in list order, so the assertions see the real sequence.
     */
    private static List bends(Link l) {
        List list = new ArrayList();
        for (ListCell c = l.bends.firstCell(); c != null; c = c.next()) {
            list.add(c.getInfo());
        }
        return list;
    }

    private static List points(Link l) {
        List list = new ArrayList();
        for (Object o : bends(l)) {
            list.add(new Point2D.Double(((Bend) o).getX(), ((Bend) o).getY()));
        }
        return list;
    }

    /**
     * The iterator is not flattened, so curved routing shows up as SEG_QUADTO segments.
     */
    private boolean hasQuad() {
        for (PathIterator it = link.route.getPathIterator(null); !it.isDone(); it.next()) {
            if (it.currentSegment(new double[6]) == PathIterator.SEG_QUADTO) return true;
        }
        return false;
    }

    private double routeMaxY() {
        double y = -1e9, c[] = new double[6];
        // Flattening with 0.1 turns curve bulges into line points; starting at -1e9 lets any route
        // raise the maximum.
        for (PathIterator it = link.route.getPathIterator(null, 0.1); !it.isDone(); it.next()) {
            it.currentSegment(c);
            y = Math.max(y, c[1]);
        }
        return y;
    }

    @Test
    public void editBends() {
        // A null reference adds the first bend. Referring to b with 1 puts the next bend after it,
        // and insertBend with 0 puts one before it, giving before, b, after.
        Bend b = link.addBend(50, 40, null, 0);
        Bend after = link.addBend(80, 40, b, 1);
        Bend before = new Bend(link, 30, 40);
        link.insertBend(before, b, 0);
        assertEquals(Arrays.asList(before, b, after), bends(link));
        assertEquals(80, after.getX(), 0);
        assertEquals(40, after.getY(), 0);
        assertSame(b, link.removeBend(b));
        assertEquals(Arrays.asList(before, after), bends(link));
    }

    @Test
    public void addBendAtSegments() {
        double mx = (sx + tx) / 2;
        // The straight route runs along y = 10 from x 10 to 210, so mx is 110. A point 5 off the
        // line is refused with null, while 4.9 off adds a bend.
        assertNull(link.addBendAt(mx, sy + 5));
        assertTrue(bends(link).isEmpty());
        Bend m = link.addBendAt(mx, sy + 4.9);
        assertEquals(Arrays.asList(m), bends(link));
        assertEquals(mx, m.getX(), 0);
        // Points halfway along the two new segments place their bends next to m on the matching
        // side, whatever order they are added in.
        Bend last = link.addBendAt((mx + tx) / 2, (m.getY() + ty) / 2);
        Bend first = link.addBendAt((sx + mx) / 2, (sy + m.getY()) / 2);
        assertEquals(Arrays.asList(first, m, last), bends(link));
    }

    @Test
    public void geometryStraightAndCurved() {
        // A single bend at (210, 110), straight below the target centre, so the last leg runs up x
        // = 210.
        Bend b = link.addBend(tx, ty + 100, null, 0);
        Point2D p1 = new Point2D.Double(sx, sy), p2 = new Point2D.Double(tx, ty);
        for (int mode = 0; mode < 2; mode++) {
            link.setRoutingMode(mode);
            assertEquals(3, link.computeOrientation(p1, p2)); // target above last bend: up
            assertEquals(mode == 1, hasQuad());
            // Mode 0 passes through the bend, so the route reaches y 110; mode 1 curves short of
            // it.
            assertEquals(mode == 0, routeMaxY() >= b.getY());
            // In both modes hit testing follows the legs through the bends: 4.9 right of the
            // vertical leg hits, 5 misses.
            assertTrue(link.hitTest(b.getX(), b.getY()));
            assertTrue(link.hitTest(tx + 4.9, ty + 50));
            assertFalse(link.hitTest(tx + 5, ty + 50));
        }
    }

    @Test
    public void curvedBoundsAndIntersectsTakeInBends() {
        Bend b = link.addBend(tx, ty + 100, null, 0);
        link.setRoutingMode(1);
        Rectangle2D r = new Rectangle2D.Double(sx, sy, 0, 0);
        link.extendBounds(r);
        // Even in curved mode the bounds stretch to the bend, from (10, 10) to (210, 110), a 200
        // by 100 rectangle.
        assertEquals(new Rectangle2D.Double(sx, sy, b.getX() - sx, b.getY() - sy), r);
        assertTrue(link.intersects(new Rectangle2D.Double(b.getX() - 5, b.getY() - 5, 10, 10)));
        // A square 50 left of the bend, spanning x 155 to 165, misses the curve.
        assertFalse(link.intersects(new Rectangle2D.Double(b.getX() - 50, b.getY() - 5, 10, 10)));
        link.setRoutingMode(0);
        b.setSelected(true);
        r = new Rectangle2D.Double(sx, sy, 0, 0);
        link.extendBounds(r);
        // In straight mode, a selected bend still stops the bounds at the bend's y, 110.
        assertEquals(b.getY(), r.getMaxY(), 0);
    }

    @Test
    public void paintHighlightedBendsOverAllBends() {
        Bend a = link.addBend(50, 40, null, 0), b = link.addBend(100, 40, null, 0);
        b.setSelected(true);
        BufferedImage img = new BufferedImage(240, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, 240, 120);
        link.paintHighlightedBends(g);
        int ax = (int) a.getX(), ay = (int) a.getY(), bx = (int) b.getX(), by = (int) b.getY();
        // The unselected bend a leaves a dark pixel 2 up and left of its centre while the centre
        // stays white. The selected b is red at both points, so every bend is painted and the
        // selected one is coloured.
        assertEquals(0, img.getRGB(ax - 2, ay - 2) & 0xffffff);
        assertEquals(0xffffff, img.getRGB(ax, ay) & 0xffffff);
        assertEquals(0xff0000, img.getRGB(bx, by) & 0xffffff);
        assertEquals(0xff0000, img.getRGB(bx - 2, by - 2) & 0xffffff);
    }

    @Test
    public void writeAndReadState() throws Exception {
        link.addBend(50, 60, null, 0);
        link.addBend(120, 70, null, 0);
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bo);
        link.writeState(out);
        out.close();
        BendLink copy = new BendLink();
        copy.readState(new ObjectInputStream(new ByteArrayInputStream(bo.toByteArray())));
        assertEquals(points(link), points(copy));
        bo = new ByteArrayOutputStream();
        out = new ObjectOutputStream(bo);
        // A stream holding the byte 1 and the int 0 must raise InvalidFormatException and leave
        // copy's bends as they were before.
        out.writeByte(1);
        out.writeInt(0);
        out.close();
        try {
            copy.readState(new ObjectInputStream(new ByteArrayInputStream(bo.toByteArray())));
            fail();
        } catch (InvalidFormatException e) {
            assertEquals(points(link), points(copy));
        }
    }
}
