/*
 * Orders nodes by label, reading each label from the node's own container as a GraphTree.
 * String.compareTo makes the order case-sensitive, so "B" sorts before "a".
 */
package app.tree.graph;

import app.base.Node;
import app.diagram.GraphTree;

import java.util.Comparator;

class NodeNameComparator implements Comparator
{

    public int compare (Object u, Object v)
    {
        Node
                node1 = (Node) u,
                node2 = (Node) v;
        GraphTree
                tree1 = (GraphTree) node1.getContainer (),
                tree2 = (GraphTree) node2.getContainer ();
        return tree1.labelOf (node1).compareTo (tree2.labelOf (node2));
    }
}
