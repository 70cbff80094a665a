/*
 * Drives the open/close box of group and folder figures. update keeps a Snappable realizer in step
 * with its node's folded state, paintIcon draws the box at the figure's top left, and isHit tells
 * whether a point falls inside it. createAction passes the figure, the view and this factory to a
 * HitAction. Every step reads node state through Graph.graphOfNode; a node with no Graph gets no
 * snapping and only an empty box.
 */
package app.tree.graph;

import app.base.Node;
import app.diagram.ActionBase;
import app.diagram.Figure;
import app.diagram.GraphView;
import app.diagram.RealizerHost;
import app.diagram.StyleRegistry;
import B.V.Ja;
import B.V.KH;
import B.V.SF;
import B.V.cH;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

/**
 * The node style of group and folder figures: keeps a figure snapped while its node is folded and
 * gives the action of its open/close icon.
 */
public class RealizerFactory implements cH, SF, Ja, KH
{
    /** The side of the open/close icon at a figure's top left corner. */
    static final double ICON = 16;

    public RealizerFactory (StyleRegistry registry)
    {
    }

    /**
     * A Snappable realizer is snapped exactly when its node is a folder.
     */
    public void update (RealizerHost r)
    {
        Node node = r.getNode ();
        // graphOfNode may return null, and then the realizer is left as it is.
        Graph graph = Graph.graphOfNode (node);

        if (graph != null && r instanceof Snappable)
        {
            ((Snappable) r).setSnapped (graph.isCollapsed (node));
        }
    }

    /**
     * True over the open/close icon.
     */
    boolean isHit (Figure figure, double x, double y)
    {
        Rectangle2D r = figure.getBoundsRect ();
        // The hit area is a half-open square: for bounds at (10, 20), x hits from 10 up to but not
        // including 26, and y from 20 up to but not including 36.
        return x >= r.getX () && x < r.getX () + ICON && y >= r.getY () && y < r.getY () + ICON;
    }

    /**
     * The open/close icon: a minus for a group, a plus for a folder, empty for other nodes.
     */
    public double paintIcon (Figure figure, Graphics2D g)
    {
        Node node = figure.getNode ();
        Graph graph = Graph.graphOfNode (node);
        Rectangle2D r = figure.getBoundsRect ();
        double x = r.getX (), y = r.getY ();

        g.setColor (Color.BLACK);
        // The outline is drawn for every node, whether or not it has a Graph.
        g.draw (new Rectangle2D.Double (x, y, ICON, ICON));

        if (graph != null && (graph.isGroupNode (node) || graph.isCollapsed (node)))
        {
            // Horizontal bar inset 4 on each side: with ICON 16 it runs from x+4 to x+12 at y+8,
            // and it is shared by the minus and the plus.
            g.draw (new Line2D.Double (x + 4, y + ICON / 2, x + ICON - 4, y + ICON / 2));
        }
        if (graph != null && graph.isCollapsed (node))
        {
            // Only a folder adds the vertical bar from y+4 to y+12 at x+8, which turns the minus
            // into a plus.
            g.draw (new Line2D.Double (x + ICON / 2, y + 4, x + ICON / 2, y + ICON - 4));
        }
        // The icon side is returned whatever was drawn.
        return ICON;
    }

    public ActionBase createAction (Figure figure, GraphView view)
    {
        return new HitAction (this, figure, view);
    }
}
