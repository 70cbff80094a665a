package app.tree.graph;

import app.base.Edge2;
import app.diagram.GraphTree;

import java.util.Comparator;

class NodeNameComparator implements Comparator
{

    /**
     * Orders nodes by label, each label read from its own container. Both containers must be
     * GraphTree, or the cast throws ClassCastException.
     */
    public int compare (Object u, Object v)
    {
        Edge2
                edge1 = (Edge2) u,
                edge2 = (Edge2) v;
        GraphTree
                nodeLabel1 = (GraphTree) edge1.getContainer (),
                nodeLabel2 = (GraphTree) edge2.getContainer ();
        return nodeLabel1.labelOf (edge1).compareTo (nodeLabel2.labelOf (edge2));
    }
}
