/*
 * Turns mouse events on its component into graph coordinates by dividing by the zoom, then either
 * hands them to the action that the node style of the figure under the pointer creates, or drags
 * that figure. A press records the figure's centre and the pointer and builds a Context of snap
 * movers; each drag moves the centre by the pointer's travel before the context adjusts it, and
 * release drops that state, so pressed must come before dragged. Printing cuts the renderer's
 * bounds of the tree into a grid of pages and paints one cell per page.
 */
package app.diagram;

import app.util.ListCell;
import B.geom.ObjectBounds;
import B.geom.PointD;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows a GraphTree. Pointer events go to the action of the figure under the pointer, a dragged
 * node snaps, and printing spreads the graph over pages.
 */
public class GraphView implements Printable {
    private final PropertyChangeSupport changes = new PropertyChangeSupport(this);
    private final ViewComponent component;
    final DelegatingRenderer renderer = new DelegatingRenderer();
    private GraphTree tree;
    private double zoom = 1;
    private double minDistance = 10;
    Context context;
    private Figure dragged;
    private PointD origin;
    private Point2D press;
    PrintContext printContext;

    public GraphView(GraphTree tree) {
        // The component exists before setTree, which repaints it.
        component = new ViewComponent(this, true);
        setTree(tree);
    }

    public GraphTree getTree() {
        return tree;
    }

    /** Fires the property change "tree". */
    public void setTree(GraphTree tree) {
        // The view leaves the old tree's views list and joins the new one, so only the tree it
        // shows repaints it; tree must not be null.
        GraphTree old = this.tree;
        if (old != null) {
            old.views.remove(this);
        }
        this.tree = tree;
        tree.views.add(this);
        changes.firePropertyChange("tree", old, tree);
        component.repaint();
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        changes.addPropertyChangeListener(listener);
    }

    public ViewComponent getComponent() {
        return component;
    }

    public double getZoom() {
        return zoom;
    }

    public void setZoom(double zoom) {
        this.zoom = zoom;
        component.repaint();
    }

    /** The least distance a dragged node keeps from the others. */
    public double getMinDistance() {
        return minDistance;
    }

    public void setMinDistance(double minDistance) {
        this.minDistance = minDistance;
    }

    private PointerEvent toPointer(MouseEvent e) {
        // At zoom 2 a mouse point (100, 40) becomes (50, 20) in graph coordinates.
        return new PointerEvent(e.getX() / zoom, e.getY() / zoom, e.getClickCount());
    }

    /** The topmost figure at the point, or null. */
    Figure figureAt(double x, double y) {
        List figures = tree.getFigures();
        // Scans from the last figure, so of two overlapping figures the one later in getFigures
        // wins.
        for (int i = figures.size() - 1; i >= 0; i--) {
            if (((Figure) figures.get(i)).contains(x, y)) return (Figure) figures.get(i);
        }
        return null;
    }

    /** The pointer action that the node style of the figure at the point gives, or null. */
    ActionBase actionAt(double x, double y) {
        Figure f = figureAt(x, y);
        if (!(f instanceof RealizerHost) || ((RealizerHost) f).config.nodeStyle == null) return null;
        ActionBase action = ((RealizerHost) f).config.nodeStyle.createAction(f, this);
        action.view = this;
        return action;
    }

    void clicked(MouseEvent e) {
        PointerEvent pe = toPointer(e);
        ActionBase action = actionAt(pe.getX(), pe.getY());
        if (action != null) {
            action.performAction(pe);
        }
    }

    /** Starts dragging the figure under the pointer, unless its action takes the press. */
    void pressed(MouseEvent e) {
        PointerEvent pe = toPointer(e);
        ActionBase action = actionAt(pe.getX(), pe.getY());
        // An enabled action takes the press and no drag starts; otherwise the figure under the
        // pointer, or null, becomes the dragged one.
        dragged = action != null && action.isEnabled(pe) ? null : figureAt(pe.getX(), pe.getY());
        if (dragged != null) {
            origin = dragged.getCenter();
            press = new Point2D.Double(pe.getX(), pe.getY());
            context = createContext(dragged, origin);
        }
    }

    void dragged(MouseEvent e) {
        if (dragged == null) return;
        PointerEvent pe = toPointer(e);
        // The new centre is the press-time centre plus the pointer's travel: centre (30, 15),
        // press (35, 20) and pointer (45, 22) give (40, 17), which the context may then snap.
        Point2D.Double p = new Point2D.Double(origin.x + pe.getX() - press.getX(), origin.y + pe.getY() - press.getY());
        context.adjust(origin, p);
        Rectangle2D r = dragged.getBoundsRect();
        // The figure keeps its size and is re-centred on the adjusted point.
        dragged.setRect(p.x - r.getWidth() / 2, p.y - r.getHeight() / 2, r.getWidth(), r.getHeight());
        component.repaint();
    }

    void released() {
        dragged = null;
        context = null;
        component.repaint();
    }

    /**
     * The movers for a dragged figure: the centre lines of the other figures, the bends of the
     * links, a band level with the other end of each of its links, and the other figures as
     * obstacles.
     */
    private Context createContext(Figure figure, PointD origin) {
        Context ctx = new Context(this);
        List obstacles = new ArrayList();
        List figures = tree.getFigures();
        for (int i = 0; i < figures.size(); i++) {
            Figure f = (Figure) figures.get(i);
            if (f != figure) {
                ctx.add(new FixedAxisMover(f, 1.0, new Handle(f.getCenter())));
                // The moving rectangle is the dragged figure's bounds at press time, and axes 3
                // lets each obstacle push along both x and y.
                obstacles.add(new Obstacle(figure.getBoundsRect(), f.getBoundsRect(), (byte) 3));
            }
        }
        List links = tree.getLinks();
        for (int i = 0; i < links.size(); i++) {
            Link link = (Link) links.get(i);
            for (ListCell c = link.bends.firstCell(); c != null; c = c.next()) {
                PointD p = new PointD(((Bend) c.getInfo()).getX(), ((Bend) c.getInfo()).getY());
                ctx.add(new PointTargetMover(link, p, new Handle(p)));
            }
            // Only a link with no bends and this figure at one end gets a band, at the y of its
            // other end's anchor.
            if (link.sourceFigure() == figure && link.bends.size() == 0) {
                ctx.add(new OrderedBand(link.targetAnchor().getY(link.targetFigure()), link.sourceAnchor(), link.targetAnchor()).createMover(true));
            } else if (link.targetFigure() == figure && link.bends.size() == 0) {
                ctx.add(new OrderedBand(link.sourceAnchor().getY(link.sourceFigure()), link.targetAnchor(), link.sourceAnchor()).createMover(true));
            }
        }
        // With no other figures there is nothing to avoid, so no such mover is added.
        if (!obstacles.isEmpty()) {
            ctx.add(new ObstacleAvoidingMover(1.0, this, Context.RADIUS, origin, obstacles));
        }
        return ctx;
    }

    /** The context of the page being printed, or of the last page printed. */
    public PrintContext getPrintContext() {
        return printContext;
    }

    /**
     * Prints the page at pageIndex of the graph, in rows of pages as wide as the imageable area.
     */
    public int print(Graphics g, PageFormat pf, int pageIndex) {
        ObjectBounds b = renderer.getBounds(tree);
        int pw = (int) pf.getImageableWidth();
        int ph = (int) pf.getImageableHeight();
        // Math.max keeps at least one page per axis. Bounds 1000 wide on a 468-wide page give 3
        // columns; 500 high on a 648-high page give 1 row, so pages 0 to 2 exist and page 3
        // returns NO_SUCH_PAGE.
        int columns = Math.max(1, (int) Math.ceil(b.width / pw));
        int rows = Math.max(1, (int) Math.ceil(b.height / ph));
        if (pageIndex >= columns * rows) {
            return NO_SUCH_PAGE;
        }
        PrintContext pc = new PrintContext();
        pc.pageCount = columns * rows;
        pc.pageIndex = pageIndex;
        pc.graphics = (Graphics2D) g;
        pc.pageFormat = pf;
        // Pages run row by row: with 3 columns, page 2 starts 936 right of the bounds' left edge
        // and page 3 would start one page height down.
        pc.offsetX = (int) b.x + pageIndex % columns * pw;
        pc.offsetY = (int) b.y + pageIndex / columns * ph;
        pc.pageWidth = pw;
        // Stored before painting, so getPrintContext gives this page while the renderer draws it.
        printContext = pc;
        // A copy of the graphics takes the translation and clip, so the caller's graphics keep
        // their state; the translation maps the page's offset onto the imageable origin.
        Graphics2D g2 = (Graphics2D) g.create();
        g2.translate(pf.getImageableX() - pc.offsetX, pf.getImageableY() - pc.offsetY);
        g2.clip(new Rectangle2D.Double(pc.offsetX, pc.offsetY, pw, ph));
        renderer.paintRegion(tree, g2, pc.offsetX, pc.offsetY, pw, ph);
        g2.dispose();
        return PAGE_EXISTS;
    }
}
