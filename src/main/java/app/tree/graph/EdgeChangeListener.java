/*
 * Callback for an edge change, given the edge's former source and target and whether the edge was
 * removed.
 */
package app.tree.graph;

import app.base.Edge;
import app.base.Node;

public interface EdgeChangeListener
{
    void onEdgeChange (Edge edge, boolean wasRemoved, Node oldSource, Node oldTarget);
}
