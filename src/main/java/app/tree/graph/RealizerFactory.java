package app.tree.graph;

import app.base.Edge2;
import app.diagram.ActionBase;
import app.diagram.Figure;
import app.diagram.GraphView;
import app.diagram.RealizerHost;
import app.diagram.StyleRegistry;
import B.V.Ja;
import B.V.KH;
import B.V.SF;
import B.V.cH;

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
        Edge2 node = r.getNode ();
        Graph graph = node != null ? Graph.graphOfContainer (node.getContainer ()) : null;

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
        return x >= r.getX () && x < r.getX () + ICON && y >= r.getY () && y < r.getY () + ICON;
    }

    public ActionBase createAction (Figure figure, GraphView view)
    {
        return new HitAction (this, figure, view);
    }
}
