/*
 * Drives GraphView with synthetic mouse drags to test how a moved figure snaps to other centres,
 * to bends and to a minimum gap, and how the snap reach depends on zoom and on earlier drags. It
 * also tests how ObstacleAvoidingMover pushes a point away from obstacles. The drag helpers
 * convert model points to screen pixels with the zoom, and the painters list shows the guide drawn
 * for each snap.
 */
package app.diagram;

import static org.junit.Assert.*;

import B.geom.PointD;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class SnapTest {
    static Figure fig(GraphTree t, double x, double y) {
        Figure f = new Figure();
        f.setRect(x, y, 60, 30);
        t.createNode(f, "n");
        return f;
    }

    static void send(GraphView v, int id, double x, double y) {
        ViewComponent c = v.getComponent();
        // Coordinates are truncated to ints, so model points are exact only where point times zoom
        // is whole.
        c.dispatchEvent(new MouseEvent(c, id, 0, 0, (int) x, (int) y, 1, false, MouseEvent.BUTTON1));
    }

    static PointD drag(GraphView v, Figure f, double x, double y) {
        PointD c = f.getCenter();
        double z = v.getZoom();
        // Each press lands on the figure's current centre, so every drag starts where the previous
        // one left it.
        send(v, MouseEvent.MOUSE_PRESSED, c.x * z, c.y * z);
        send(v, MouseEvent.MOUSE_DRAGGED, x * z, y * z);
        return f.getCenter();
    }

    static PointD painted(GraphView v, int i) {
        // Reads the centre of the i-th guide painter.
        Rectangle2D r = ((Figure2) v.context.painters.get(i)).getBounds();
        return new PointD(r.getCenterX(), r.getCenterY());
    }

    @Test
    public void dragSnapsToCentreLineBendAndMinDistance() {
        GraphTree t = new GraphTree();
        Figure a = fig(t, 0, 0), b = fig(t, 200, 100), c = fig(t, 400, 100);
        BendLink l = new BendLink();
        t.createEdge(b.getNode(), c.getNode(), l);
        Bend bend = l.addBend(330, 250, null, 0);
        GraphView v = new GraphView(t);
        v.setMinDistance(8);
        // a's centre (30, 15) is dragged to x 226, 4 left of b's centre 230, and snaps onto it
        // while y 20 stays. The single guide runs at b's centre y, 115.
        PointD p = drag(v, a, b.getCenter().x - 4, 20);
        assertEquals(b.getCenter().x, p.x, 0);
        assertEquals(20, p.y, 0);
        assertEquals(1, v.context.painters.size());
        assertEquals(b.getCenter().y, painted(v, 0).y, 0);
        // Dragging to 4 off the bend at (330, 250) on both axes lands exactly on it.
        p = drag(v, a, bend.getX() + 4, bend.getY() - 4);
        assertEquals(bend.getX(), p.x, 0);
        assertEquals(bend.getY(), p.y, 0);
        assertEquals(bend.getY(), painted(v, 0).y, 0);
        // Aims a's right edge at 395, 5 short of c's left edge at 400. The edge is pushed to 400
        // minus the minimum distance 8, which is 392, and the guide is a MoveStep.
        drag(v, a, c.getBoundsRect().getMinX() - 5 - 30, 120);
        assertEquals(c.getBoundsRect().getMinX() - v.getMinDistance(), a.getBoundsRect().getMaxX(), 0);
        assertTrue(v.context.painters.get(0) instanceof MoveStep);
    }

    @Test
    public void snapDistanceScalesWithHysteresisAndZoom() {
        GraphTree t = new GraphTree();
        Figure a = fig(t, 0, 0), b = fig(t, 300, 200);
        Link l = new Link();
        t.createEdge(a.getNode(), b.getNode(), l);
        GraphView v = new GraphView(t);
        double bx = b.getCenter().x, by = b.getCenter().y;
        // b's centre is (330, 215). Dragging 4 off its y snaps and 7 off does not, yet the next
        // drag 7 off on x does snap, so the reach depends on the drag before.
        assertEquals(by, drag(v, a, 100, by - 4).y, 0);
        assertEquals(by - 7, drag(v, a, 100, by - 7).y, 0);
        assertEquals(bx, drag(v, a, bx - 7, 100).x, 0);
        v.setZoom(2);
        // At zoom 2, 7 units are 14 screen pixels and no longer snap, while 4 units, 8 pixels,
        // still do.
        assertEquals(bx - 7, drag(v, a, bx - 7, 100).x, 0);
        assertEquals(bx, drag(v, a, bx - 4, 100).x, 0);
        v.setZoom(1);
        l.sourceAnchor().updatePosition(0, 10); // the band of the dragged target lies off a's centre line
        double level = l.sourceAnchor().getY(a);
        assertEquals(level, drag(v, b, 100, level + 2).y, 0);
    }

    static String adjust(ObstacleAvoidingMover m, double x, double y) {
        Point2D.Double p = new Point2D.Double(x, y);
        // The result text is the adjustPoint return followed by the adjusted point. In these cases
        // 1 means only x moved, 2 only y, 3 both and 0 neither.
        return m.adjustPoint(null, p, (byte) 0) + " " + p.x + "," + p.y;
    }

    static ObstacleAvoidingMover mover(GraphView v, double... f) {
        Rectangle2D m = new Rectangle2D.Double(0, 0, 10, 10);
        List obstacles = new ArrayList();
        for (int i = 0; i < f.length; i += 4) {
            obstacles.add(new Obstacle(m, new Rectangle2D.Double(f[i], f[i + 1], f[i + 2], f[i + 3]), (byte) 3));
        }
        // A 10 by 10 moving box centred at (5, 5); each obstacle's fixed rectangle is read as x,
        // y, width, height.
        return new ObstacleAvoidingMover(1, v, 10, new PointD(5, 5), obstacles);
    }

    @Test
    public void obstacleMasksStepAndBlockers() {
        GraphView v = new GraphView(new GraphTree());
        v.setMinDistance(4);
        ObstacleAvoidingMover d = mover(v, 12, 12, 10, 10);
        // The box's right edge is x + 5, and the obstacle starts at 12 with minimum distance 4, so
        // x and y are capped at 12 - 4 - 5 = 3.
        assertEquals("3 3.0,3.0", adjust(d, 5, 5));
        assertTrue(d.matchesTarget(null, new PointD(3, 3), (byte) 0));
        // getBlockers reflects the last matchesTarget call: it holds the obstacle at 12 after a
        // match and is empty after (2, 2) fails.
        assertEquals(12, ((Obstacle) ObstacleAvoidingMover.getBlockers(d).get(0)).fixed.getX(), 0);
        assertFalse(d.matchesTarget(null, new PointD(2, 2), (byte) 0));
        assertTrue(ObstacleAvoidingMover.getBlockers(d).isEmpty());
        assertEquals("0 2.0,2.0", adjust(d, 2, 2));
        assertEquals("3 3.0,3.0", adjust(d, 9, 9));
        v.setZoom(2);
        // At zoom 2 the same point (9, 9) is left alone.
        assertEquals("0 9.0,9.0", adjust(d, 9, 9));
        v.setZoom(1);
        assertEquals("1 3.0,5.0", adjust(mover(v, 12, -100, 10, 210), 5, 5));
        assertEquals("2 5.0,3.0", adjust(mover(v, -100, 12, 210, 10), 5, 5));
        // The second obstacle's top at 13 caps y at 13 - 4 - 5 = 4, while x still stops at 3.
        assertEquals("3 3.0,4.0", adjust(mover(v, 12, -100, 10, 210, -100, 13, 210, 10), 5, 5)); // off both
    }
}
