package app.tree.graph;

import app.base.Node;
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
        Node
                edge1 = (Node) u,
                edge2 = (Node) v;
        GraphTree
                nodeLabel1 = (GraphTree) edge1.getContainer (),
                nodeLabel2 = (GraphTree) edge2.getContainer ();
        return nodeLabel1.labelOf (edge1).compareTo (nodeLabel2.labelOf (edge2));
    }
}
