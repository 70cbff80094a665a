/*
 * Adapts a ResizableFigure to BoundsProvider. It reads bounds and boxes from the figure's
 * configured segment and writes frames back to the figure. Turning visibility on also recomputes
 * the figure's four frame values from how far its rectangle overhangs the segment bounds. Private
 * figure fields are reached only through ResizableFigure's static accessors.
 */
package app.tree.graph;

import app.base.Node;
import app.geom.Box;

import java.awt.geom.Rectangle2D;

final class LayoutBoundsAdapter implements BoundsProvider
{
    final ResizableFigure figure;

    public LayoutBoundsAdapter (ResizableFigure figure)
    {
        this.figure = figure;
    }

    public void setAutoScrolling (boolean visible)
    {
        final boolean reentrant = Graph.reentrant;

        if (!ResizableFigure.visibleOf (figure) && visible)
        {
            // The overhang is computed only for an unsnapped figure whose node has children in its
            // owner graph. Each value is the overhang past one edge of the segment bounds, or 0
            // when the figure is inside that edge. For example, bounds x 0 and width 200 with
            // figure x 150 and width 100 give a right edge of 250, which exceeds 200, so extentY
            // becomes 50.
            if (!figure.isSnapped () && !isOutsideView ())
            {
                Segment s = ResizableFigure.configOf (figure).segment;
                Rectangle2D bounds = s.bounds (figure);
                double
                        rightMargin = bounds.getX () + bounds.getWidth (),
                        bottomMargin = bounds.getY () + bounds.getHeight ();

                ResizableFigure.setExtentYOf (figure, ResizableFigure.baseXOf (figure) + ResizableFigure.widthOf (figure) > rightMargin ? ResizableFigure.xOf (figure) + ResizableFigure.frameWidthOf (figure) - rightMargin : 0.0);
                ResizableFigure.setOffsetXOf (figure, ResizableFigure.yOf (figure) < bounds.getY () ? bounds.getY () - ResizableFigure.baseYOf (figure) : 0.0);
                ResizableFigure.setOffsetYOf (figure, ResizableFigure.frameYOf (figure) + ResizableFigure.heightOf (figure) > bottomMargin ? ResizableFigure.originYOf (figure) + ResizableFigure.frameHeightOf (figure) - bottomMargin : 0.0);
                ResizableFigure.setExtentXOf (figure, ResizableFigure.frameXOf (figure) < bounds.getX () ? bounds.getX () - ResizableFigure.originXOf (figure) : 0.0);
                ResizableFigure.setVisibleOf (figure, visible);
                // The segment is refreshed only after the new frame values and the visibility are
                // stored.
                s.refresh (figure);

                if (!reentrant)
                {
                    return;
                }
            }
            ResizableFigure.setVisibleOf (figure, visible);

            if (!reentrant)
            {
                return;
            }
        }
        ResizableFigure.setVisibleOf (figure, visible);
    }

    public boolean isScrollable ()
    {
        return figure.isVisible () && !figure.isSnapped ();
    }

    public Rectangle2D getViewBounds ()
    {
        Segment s = ResizableFigure.configForBounds (figure).segment;

        if (s != null)
        {
            return s.bounds (figure);
        }
        else
        {
            // Without a segment, the figure lays itself out into a fresh rectangle that starts at
            // the origin with width and height -1.
            Rectangle2D.Double bounds = new Rectangle2D.Double (0, 0, -1, -1);
            figure.layoutIn (bounds);
            return bounds;
        }
    }

    public void setBounds (Box t)
    {
        figure.setFrame (t);
    }

    public Box getBounds ()
    {
        Segment s = ResizableFigure.configForInsets (figure).segment;

        if (s != null)
        {
            return s.box (figure);
        }
        else
        {
            return new Box (0.0, 0.0, 0.0, 0.0);
        }
    }

    /**
     * True when the figure has no node, the node's container has no owner Graph, or the node has
     * no children there; any of these skips the overhang computation.
     */
    private boolean isOutsideView ()
    {
        Node node = figure.getNode ();

        if (node != null)
        {
            Graph g = getOwnerGraph ();
            return g == null || !g.childrenOf (node).hasNext ();
        }
        else
        {
            return true;
        }
    }

    private Graph getOwnerGraph ()
    {
        Node node = figure.getNode ();
        return node != null ? Graph.graphOfContainer (node.getContainer ()) : null;
    }
}
