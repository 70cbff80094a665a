/*
 * Represents a position in a nested graph as a root container plus a tip node. It climbs upward by
 * turning the tip's container into the next NodePath through Graph.treeFor. It builds node chains
 * from a node up to the root, and strips edges touching a node from each container along the
 * climb.
 */
package app.tree.graph;

import app.base.Container;
import app.base.Edge;
import app.base.Node;
import app.base.EdgeCursor;
import app.base.NodeList;

class NodePath
{
    Container root;
    Node tip;
    private final Graph graph;

    NodePath (Graph graph, Container root, Node tip)
    {
        this.graph = graph;
        this.root = root;
        this.tip = tip;
    }

    Container getTipNode ()
    {
        return tip != null ? tip.getContainer () : null;
    }

    NodePath getParentPath ()
    {
        Container parent = getTipNode ();
        return parent != null ? Graph.treeFor (graph, parent) : null;
    }

    Container getRoot ()
    {
        return root;
    }

    Node getTip ()
    {
        return tip;
    }

    /**
     * Collects the node, then the node of each enclosing container, stopping at root or at the
     * graph's root container. A chain that runs out of containers gives null. For example, a node
     * in C2, whose node N2 sits in root C1, gives [node, N2].
     */
    NodeList pathTo (Node node)
    {
        final boolean reentrant = Graph.reentrant;
        NodeList p = null;

        if (node.getContainer () != root)
        {
            Container parent = node.getContainer ();

            p = new NodeList ();
            p.add (node);

            while (!reentrant && parent != null && parent != root && parent != graph.getRootContainer ())
            {
                p.add (graph.nodeOf (parent));
                parent = graph.getParentContainer (parent);
            }
            if (parent == null)
            {
                p = null;
            }
        }
        else
        {
            p = new NodeList ();
            p.add (node);
        }
        return p;
    }

    void removeNodeFromPaths (Node node)
    {
        final boolean reentrant = Graph.reentrant;

        // A collapsed node first has its realizer reset and is detached, and then the call is
        // repeated on it.
        if (graph.isCollapsed (node))
        {
            graph.getRealizer (node).reset ();
            graph.detachNode (node);
            removeNodeFromPaths (node);

            if (!reentrant)
            {
                return;
            }
        }

        Node tip = getTip ();
        NodePath parent = getParentPath ();

        while (parent != null)
        {
            Container container = tip.getContainer ();
            // At each level every edge of the tip is taken off its cursor. Edges whose recorded
            // ends touch the node are also removed from the tip's container.
            EdgeCursor edges = tip.getEdges ();

            while (edges.hasNext ())
            {
                Edge edge = (Edge) edges.next ();
                EdgeEnds ends = Graph.endsOf (graph, edge);

                if (reentrant)
                {
                    break;
                }
                if (ends != null)
                {
                    if (ends.getTarget () == node || ends.getSource () == node)
                    {
                        container.removeEdge (edge);
                    }
                }
                edges.remove ();
            }

            if (reentrant)
            {
                break;
            }
            tip = parent.getTip ();
            parent = parent.getParentPath ();
        }
    }
}
