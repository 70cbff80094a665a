/*
 * Selection action whose hit test is delegated entirely to a RealizerFactory, so SelectionAction's
 * pointer handling uses the factory's idea of a hit.
 */
package app.tree.graph;

import app.diagram.Figure;
import app.diagram.GraphView;

class HitAction extends SelectionAction
{
    private final RealizerFactory factory;

    HitAction (RealizerFactory factory, Figure view, GraphView canvas)
    {
        super (view, canvas);
        this.factory = factory;
    }

    protected boolean isHit (Figure view, double x, double y)
    {
        return factory.isHit (view, x, y);
    }
}
