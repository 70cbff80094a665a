/*
 * Exercises GraphView end to end by painting into images, sending synthetic mouse, drop and drag
 * events, using an InlineEditor, and printing. The tests cover folding a group by its icon,
 * painting and hit testing of figures and links, editing an edge label in place, dropping text to
 * create a node, and paging a diagram across printed pages. Images start white, so any non-white
 * pixel shows that something was drawn there.
 */
package app.diagram;

import static org.junit.Assert.*;

import app.base.*;
import app.tree.graph.ResizableFigure;
import B.geom.ObjectBounds;
import java.awt.*;
import java.awt.datatransfer.*;
import java.awt.dnd.*;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.print.*;
import org.junit.Test;

public class ViewTest {
    GraphTree tree = new GraphTree();

    /**
     * Every node is a 60 by 30 Figure labelled n.
     */
    Node node(double x, double y) {
        Figure f = new Figure();
        f.setRect(x, y, 60, 30);
        return tree.createNode(f, "n");
    }

    void click(GraphView v, int x, int y, int n) {
        Component c = v.getComponent();
        // A MOUSE_CLICKED event with click count n at integer view coordinates.
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, 0, 0, x, y, n, false));
    }

    static Graphics2D white(BufferedImage img) {
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        return g;
    }

    static boolean isWhite(BufferedImage img, double x, double y) {
        return (img.getRGB((int) x, (int) y) & 0xffffff) == 0xffffff;
    }

    static BufferedImage paint(GraphView v) {
        BufferedImage img = new BufferedImage(300, 100, BufferedImage.TYPE_INT_RGB);
        // The component is sized to match the 300 by 100 image before painting.
        v.getComponent().setSize(300, 100);
        v.getComponent().paint(white(img));
        return img;
    }

    @Test
    public void iconClickFoldsGroup() {
        app.tree.graph.Graph graph = new app.tree.graph.Graph(tree);
        ResizableFigure f = new ResizableFigure();
        Node c = node(50, 50), g = tree.createNode(f, "g");
        graph.moveNodes(new NodeList(c), g);
        // Registers the ResizableFigure class map under the name g and gives f that realizer.
        RealizerHost.getClassRegistry().addConfiguration("g", ResizableFigure.getClassMap());
        RealizerHost.getClassRegistry().setRealizer(f, "g");
        GraphView v = new GraphView(tree);
        Rectangle r = f.getBoundsRect().getBounds();
        // (ix, iy) is 8 in from the figure's corner, the middle of the 16 pixel icon; (ox, oy) is
        // 30 to the right, outside it.
        int ix = r.x + 8, iy = r.y + 8, ox = r.x + 30, oy = r.y + 4;
        assertSame(tree.figureOf(c), v.figureAt(60, 60)); // a child made first still lies above its group
        // The minus bar runs at y + 8, so the icon centre is dark, while (ix, r.y + 5), on the
        // absent vertical bar, stays white.
        assertFalse(isWhite(paint(v), ix, iy)); // minus
        assertTrue(isWhite(paint(v), ix, r.y + 5));
        // Only the icon point yields an enabled action.
        assertTrue(v.actionAt(ix, iy).isEnabled(new PointerEvent(ix, iy, 1)));
        assertFalse(v.actionAt(ox, oy).isEnabled(new PointerEvent(ox, oy, 1)));
        tree.setSelected(c, true);
        // A single click on the icon keeps c selected and g open. A click with count 500 elsewhere
        // clears c's selection, and the same count on the icon folds g.
        click(v, ix, iy, 1);
        assertTrue(tree.isSelected(c));
        click(v, ox, oy, 500);
        assertFalse(tree.isSelected(c));
        assertFalse(graph.isCollapsed(g));
        click(v, ix, iy, 500);
        assertTrue(graph.isCollapsed(g));
        assertFalse(isWhite(paint(v), ix, r.y + 5)); // plus
        // Folding moves c out of tree into another container and leaves g unselected; the vertical
        // bar now shows at r.y + 5.
        assertNotSame(tree, c.getContainer());
        assertFalse(tree.isSelected(g));
        tree.setSelected(g, true);
        // Clicking again on a selected, folded g opens it back into a group, returns c to tree and
        // deselects g.
        click(v, ix, iy, 500);
        assertTrue(graph.isGroupNode(g) && !graph.isCollapsed(g));
        assertSame(tree, c.getContainer());
        assertFalse(tree.isSelected(g));
    }

    @Test
    public void paintsFiguresAndLinks() {
        Node a = node(10, 10), b = node(200, 10);
        tree.createEdge(a, b);
        GraphView v = new GraphView(tree);
        Rectangle ra = tree.figureOf(a).getBoundsRect().getBounds(), rb = tree.figureOf(b).getBoundsRect().getBounds();
        // With a at (10, 10) and b at (200, 10), the link midpoint is at x (70 + 200) / 2 = 135,
        // at the figures' centre y of 25.
        double lx = (ra.getMaxX() + rb.x) / 2, ly = ra.getCenterY();
        ObjectBounds bd = v.renderer.getBounds(tree), hb = v.renderer.getHitBounds(tree);
        Rectangle2D.Double all = new Rectangle2D.Double(bd.x, bd.y, bd.width, bd.height);
        assertTrue(all.contains(ra) && all.contains(rb));
        // The hit bounds add 5 on each side of the painted bounds.
        assertEquals(bd.x - 5, hb.x, 0);
        assertEquals(bd.width + 10, hb.width, 0);
        assertTrue(v.renderer.containsPoint(tree, ra.getCenterX(), ly));
        assertTrue(v.renderer.containsPoint(tree, lx, ly));
        assertFalse(v.renderer.containsPoint(tree, lx, ly + 20));
        for (int k = 0; k < 3; k++) {
            // k 0 paints the view, k 1 paints a ConnectorView over it, and k 2 paints the view
            // with the renderer hidden, where all three sample points stay white.
            Component c = k == 1 ? new ConnectorView(v) : v.getComponent();
            v.renderer.setVisible(k < 2);
            BufferedImage img = new BufferedImage(300, 60, BufferedImage.TYPE_INT_RGB);
            c.setSize(300, 60);
            c.paint(white(img));
            for (double[] p : new double[][] {{ra.x, ra.y}, {rb.x, rb.y}, {lx, ly}}) {
                assertEquals(k == 2, isWhite(img, p[0], p[1]));
            }
            assertTrue(isWhite(img, lx, ly + 20));
        }
        // The renderer is still hidden after the loop, so the figure centre no longer counts as
        // inside.
        assertFalse(v.renderer.containsPoint(tree, ra.getCenterX(), ly));
    }

    @Test
    public void editsEdgeLabelInPlace() {
        Node a = node(0, 0), b = node(200, 0);
        // e and e3 both run from a to b and e2 runs back, so each check can tell which edge is
        // being edited.
        Edge e = tree.createEdge(a, b), e2 = tree.createEdge(b, a), e3 = tree.createEdge(a, b);
        GraphView v = new GraphView(tree);
        InlineEditor ed = new InlineEditor(v);
        BufferedImage bare = paint(v);
        ed.startEditing(e);
        Rectangle2D mid = tree.linkOf(e).route.getBounds2D();
        // The field is centred on e's route bounds to within 1 pixel.
        assertEquals(mid.getCenterX(), ed.field.getBounds().getCenterX(), 1);
        assertEquals(mid.getCenterY(), ed.field.getBounds().getCenterY(), 1);
        ed.field.setText("x");
        // Committing with an action event stores the label and ends editing.
        ed.field.postActionEvent();
        assertEquals("x", tree.edgeLabelOf(e));
        assertFalse(ed.isEditing());
        BufferedImage shown = paint(v);
        int changed = 0;
        for (int x = 0; x < 300; x++) for (int y = 0; y < 100; y++) if (bare.getRGB(x, y) != shown.getRGB(x, y)) changed++;
        // The new label changes some pixels, and the spot 5 above the midpoint was white before.
        assertTrue(changed > 0 && isWhite(bare, mid.getCenterX(), mid.getCenterY() - 5));
        ed.startEditing(e);
        // An unrelated graph event and the removal of another edge keep the edit open. Removing
        // the edited edge ends it, and a later commit no longer changes the label.
        tree.fireGraphEvent(13, null);
        tree.removeEdge(e2);
        assertTrue(ed.isEditing());
        tree.removeEdge(e);
        assertFalse(ed.isEditing());
        ed.field.setText("y");
        ed.field.postActionEvent();
        assertEquals("x", tree.edgeLabelOf(e));
        ed.startEditing(e3);
        // An event naming a different edge keeps the e3 edit open.
        tree.fireGraphEvent(5, e);
        assertTrue(ed.isEditing());
        GraphTree t2 = new GraphTree();
        // Switching the view's tree ends editing; afterwards, events from the old tree no longer
        // affect an edit on t2.
        v.setTree(t2);
        assertFalse(ed.isEditing());
        ed.startEditing(t2.createEdge(t2.createNode(new Figure(), "p"), t2.createNode(new Figure(), "q")));
        tree.fireGraphEvent(5, e3);
        assertTrue(ed.isEditing());
    }

    /**
     * Logs the drop calls as text: a followed by the action for acceptDrop, r for rejectDrop, and
     * true or false for dropComplete.
     */
    static class Drop extends DropTargetDropEvent {
        Transferable t;
        String log = "";

        Drop(DropTarget dt, int x, int y, Transferable t) {
            super(dt.getDropTargetContext(), new Point(x, y), 1, 1);
            this.t = t;
        }

        public Transferable getTransferable() { return t; }
        public boolean isDataFlavorSupported(DataFlavor f) { return t.isDataFlavorSupported(f); }
        public void acceptDrop(int a) { log += "a" + a; }
        public void rejectDrop() { log += "r"; }
        public void dropComplete(boolean ok) { log += ok; }
    }

    /**
     * Logs acceptDrag as a followed by the action and rejectDrag as r; the drag point is fixed at
     * (5, 5).
     */
    static class Drag extends DropTargetDragEvent {
        Transferable t;
        String log = "";

        Drag(DropTarget dt, Transferable t) {
            super(dt.getDropTargetContext(), new Point(5, 5), 1, 1);
            this.t = t;
        }

        public boolean isDataFlavorSupported(DataFlavor f) { return t.isDataFlavorSupported(f); }
        public void acceptDrag(int a) { log += "a" + a; }
        public void rejectDrag() { log += "r"; }
    }

    @Test
    public void dropsTextAsNode() {
        GraphView v = new GraphView(tree);
        // Zoom 2 makes the drop point (100, 60) land at model centre (50, 30).
        v.setZoom(2);
        new DropSupport(v);
        DropTarget dt = v.getComponent().getDropTarget();
        Transferable s = new StringSelection("hi"), other = new Transferable() {
            public DataFlavor[] getTransferDataFlavors() { return new DataFlavor[] {DataFlavor.imageFlavor}; }
            public boolean isDataFlavorSupported(DataFlavor f) { return DataFlavor.imageFlavor.equals(f); }
            public Object getTransferData(DataFlavor f) { return null; }
        };
        Drop d = new Drop(dt, 100, 60, s), o = new Drop(dt, 10, 10, other);
        dt.drop(d);
        // The text is accepted with ACTION_COPY and the drop completes successfully.
        assertEquals("a1true", d.log);
        Node n = tree.nodes().next();
        assertEquals("hi", tree.labelOf(n));
        assertEquals(100 / v.getZoom(), tree.figureOf(n).getCenter().x, 1e-9);
        assertEquals(60 / v.getZoom(), tree.figureOf(n).getCenter().y, 1e-9);
        dt.drop(o);
        // Image-only data is rejected and adds no figure.
        assertEquals("r", o.log);
        assertEquals(1, tree.getFigures().size());
        Drag in = new Drag(dt, s), over = new Drag(dt, s), bad = new Drag(dt, other);
        dt.dragEnter(in);
        dt.dragOver(over);
        dt.dragEnter(bad);
        // dragEnter with text accepts, dragOver logs nothing, and dragEnter with only image data
        // rejects.
        assertEquals("a1  r", in.log + " " + over.log + " " + bad.log);
    }

    @Test
    public void printsOverPages() {
        // Nodes at (0, 0) and (1000, 900) lie far apart, so several pages are needed.
        Node[] ns = {node(0, 0), node(1000, 900)};
        GraphView v = new GraphView(tree);
        PageFormat pf = new PageFormat();
        int pw = (int) pf.getImageableWidth(), ph = (int) pf.getImageableHeight(), i = 0;
        node(pw - 30, 100); // spans pages 0 and 1
        Rectangle area = new Rectangle((int) pf.getImageableX(), (int) pf.getImageableY(), pw, ph);
        int[] hits = new int[2];
        PrintContext last = null;
        BufferedImage img = new BufferedImage(612, 792, BufferedImage.TYPE_INT_RGB);
        // Prints pages until print stops returning PAGE_EXISTS, at most 99 of them.
        for (; i < 99 && v.print(white(img), pf, i) == Printable.PAGE_EXISTS; i++) {
            PrintContext pc = v.getPrintContext();
            // Nothing may be drawn outside the page's imageable area.
            for (int x = 0; x < 612; x++) for (int y = 0; y < 792; y++) assertTrue(isWhite(img, x, y) || area.contains(x, y));
            assertNotSame(last, pc);
            assertEquals(i, pc.getPageIndex());
            assertEquals(pw, pc.getPageWidth());
            for (int k = 0; k < 2; k++) {
                Rectangle2D r = tree.figureOf(ns[k]).getBoundsRect();
                double dx = r.getX() - pc.getOffsetX(), dy = r.getY() - pc.getOffsetY();
                // Each node's top left corner must appear on exactly one page, painted at its
                // offset inside the imageable area.
                if (dx >= 0 && dx < pw && dy >= 0 && dy < ph) {
                    hits[k]++;
                    assertFalse(isWhite(img, dx + pf.getImageableX(), dy + pf.getImageableY()));
                }
            }
            last = pc;
        }
        assertArrayEquals(new int[] {1, 1}, hits);
        assertEquals(i, last.getPageCount());
        ObjectBounds b = v.renderer.getBounds(tree);
        // The last page's offsets reach past the far corner of the diagram bounds.
        assertTrue(last.getOffsetX() + pw >= b.x + b.width && last.getOffsetY() + ph >= b.y + b.height);
        assertSame(last, v.getPrintContext());
    }
}
