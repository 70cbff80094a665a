/*
 * childBounds forms the union of the child figures' bounds and pads it by the figure's margins.
 * refresh adds the frame on top of that to set the rectangle, while bounds falls back to the
 * figure's own rectangle when there are no children. box simply exposes the figure's frame.
 */
package app.tree.graph;

import app.base.Node;
import app.base.NodeIterator;
import app.diagram.GraphTree;
import app.geom.Box;
import B.V.B.m;
import B.V.V8;
import B.V.Ym;

import java.awt.geom.Rectangle2D;

/**
 * The segment of a group figure: the figures of its node's children, grown by the margins, and
 * then by the frame, make the figure's rectangle.
 */
public class DecorationFactory implements m, Ym, V8
{
    /**
     * Fits an unsnapped figure whose node has children; the figure is clean afterwards.
     */
    public void refresh (ResizableFigure figure)
    {
        Rectangle2D r = childBounds (figure);

        // A snapped figure keeps its rectangle but is still marked clean below.
        if (r != null && !figure.isSnapped ())
        {
            Box frame = figure.getFrame ();
            figure.setRect (r.getX () - frame.left, r.getY () - frame.top,
                    r.getWidth () + frame.left + frame.right, r.getHeight () + frame.top + frame.bottom);
        }
        figure.setDirty (false);
    }

    /**
     * The children's bounds with the margins; the figure's rectangle when there are no children.
     */
    public Rectangle2D bounds (ResizableFigure figure)
    {
        Rectangle2D r = childBounds (figure);
        return r != null ? r : new Rectangle2D.Double (ResizableFigure.xOf (figure), ResizableFigure.yOf (figure),
                ResizableFigure.widthOf (figure), ResizableFigure.heightOf (figure));
    }

    public Box box (ResizableFigure figure)
    {
        return figure.getFrame ();
    }

    private Rectangle2D childBounds (ResizableFigure figure)
    {
        Node node = figure.getNode ();
        Graph graph = Graph.graphOfNode (node);
        Rectangle2D r = null;

        // A node outside any managed graph gives no iterator, so the loop is skipped and null
        // comes back.
        for (NodeIterator it = graph != null ? graph.childrenOf (node) : null; it != null && it.hasNext ();)
        {
            Node child = it.next ();
            Rectangle2D b = ((GraphTree) child.getContainer ()).figureOf (child).getBoundsRect ();

            if (r == null)
            {
                r = b;
            }
            else
            {
                // Children are combined by union, so any gaps between them are included.
                r.add (b);
            }
        }
        if (r != null)
        {
            Box margin = figure.getMargins ();
            // For example, children spanning 10,20 to 110,70 with margins of 5 become 5,15,110,60.
            r.setRect (r.getX () - margin.left, r.getY () - margin.top,
                    r.getWidth () + margin.left + margin.right, r.getHeight () + margin.top + margin.bottom);
        }
        return r;
    }
}
