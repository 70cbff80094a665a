/*
 * Sorts non-leaf nodes of a Graph before leaves, and orders nodes of the same kind by label.
 */
package app.tree.graph;

import app.base.Node;
import app.diagram.GraphTree;

import java.util.Comparator;

class NodeOrderComparator implements Comparator
{
    Graph graph;

    NodeOrderComparator (Graph graph)
    {
        this.graph = graph;
    }

    public int compare (Object u, Object v)
    {
        Node n1 = (Node) u;
        Node n2 = (Node) v;
        boolean leaf1 = graph.isLeaf (n1);
        boolean leaf2 = graph.isLeaf (n2);

        if (leaf1 && !leaf2)
        {
            return 1;
        }
        if (!leaf1 && leaf2)
        {
            return -1;
        }

        // Both labels come from the first node's container, so both nodes are expected in the same
        // GraphTree. For example, non-leaf "Z" sorts before leaf "A".
        GraphTree tree = (GraphTree) n1.getContainer ();
        String
                label1 = tree.labelOf (n1),
                label2 = tree.labelOf (n2);

        if (leaf1 == leaf2)
        {
            return label1.compareTo (label2);
        }
        else
        {
            return 0;
        }
    }
}
