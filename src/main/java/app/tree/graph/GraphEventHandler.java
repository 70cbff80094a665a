/*
 * Translates base graph events into GraphChangeEvents on the owning Graph, and keeps that graph's
 * mirror graph and node paths in step. Each incoming event type picks one case. Some types are
 * only re-fired under a new change code. Others first restructure the graph, by detaching group
 * nodes, moving nodes or reconnecting edges, or they add or drop a node's counterpart in the
 * mirror graph. The mirror map from subject node to counterpart is filled when a node arrives and
 * read when it leaves, so a node's arrival event must come before its removal event.
 */
package app.tree.graph;

import app.base.Container;
import app.base.Edge;
import app.base.Node;
import app.base.GraphEvent;
import app.base.GraphListener;
import app.base.NodeIterator;
import app.base.NodeList;

class GraphEventHandler implements GraphListener
{
    private final Graph graph;


    GraphEventHandler (Graph graph)
    {
        this.graph = graph;
    }

    public void onGraphEvent (GraphEvent event)
    {
        switch (event.getType ())
        {
        // Types 12 and 13 carry no subject; they are re-fired as change types 10 and 11 with a
        // null container and null data.
        case 12:
            graph.fireGraphChange (new GraphChangeEvent (graph, (byte) 10, null, null));
            break;

        case 13:
            graph.fireGraphChange (new GraphChangeEvent (graph, (byte) 11, null, null));
            break;

        // Before the node leaves the paths, a group node hands its children to the graph as one
        // path and is detached. A node whose parent is a group node is moved under the node of the
        // event's container.
        case 2:

            Node v = (Node) event.getSubject ();

            if (graph.isGroupNode (v))
            {
                NodeList path = new NodeList (graph.childrenOf (v));

                graph.addPath (path);
                graph.detachNode (v);
            }

            Node p = graph.getParentNode (v);

            if (graph.isGroupNode (p))
            {
                graph.moveNodes (new NodeList (v), graph.nodeOf (event.getContainer ()));
            }
            // Paths are cleaned only after the moves above. Listeners then get change type 1 with
            // the original container and subject.
            NodePath tree = Graph.treeFor (graph, event.getContainer ());

            tree.removeNodeFromPaths ((Node) event.getSubject ());
            graph.fireGraphChange (new GraphChangeEvent (graph, (byte) 1, event.getContainer (), event.getSubject ()));
            break;

        case 3:

            //  drop the node's counterpart from the mirror graph
            Node node = (Node) event.getSubject ();
            // The lookup must run before the map entry is removed below, because that entry is the
            // only link from the node to its counterpart.
            Node mirror = (Node) Graph.mirrorNodes (graph).get (node);

            Graph.mirrorGraph (graph).removeNode (mirror);
            Graph.mirrorNodes (graph).remove (node);
            break;

        case 0:
        case 6:

            //  create the node's counterpart in the mirror graph
            Node subject = (Node) event.getSubject ();
            Container cnt = event.getContainer ();
            // The new counterpart is parented under the mirror node registered for the event's
            // container. It is recorded in two places: the node map and the mirror index.
            Node src = (Node) Graph.containerNodes (graph).get (cnt);
            Node dup = Graph.mirrorGraph (graph).createNode ();

            Graph.mirrorNodes (graph).put (subject, dup);
            Graph.mirrorIndex (graph).associate (dup, subject);
            Graph.mirrorGraph (graph).setParent (dup, src);

            graph.fireGraphChange (new GraphChangeEvent (graph, (byte) 0, event.getContainer (), event.getSubject ()));
            break;

        case 11:

            NodeList changed = (NodeList) event.getSubject ();

            // An empty list fires nothing. The last node's container decides the source parent p1,
            // and the event's container decides the target p2.
            if (changed.size () > 0)
            {
                Container cnt1 = changed.last ().getContainer ();
                Container cnt2 = event.getContainer ();
                Node p1 = graph.nodeOf (cnt1);
                Node p2 = graph.nodeOf (cnt2);

                // When p2 may be reparented under p1, each listed node is reconnected to p1,
                // passing whether it is collapsed. Otherwise the nodes go under p2's parent, and
                // group nodes are treated like collapsed ones.
                if (graph.canReparent (p2, p1))
                {
                    p1 = Graph.unwrapNode (graph, p1);
                    changed = Graph.unwrapPath (graph, changed);

                    NodeIterator it = changed.iterator ();

                    while (it.hasNext ())
                    {
                        Node v2 = it.next ();
                        Node inner = Graph.unwrapNode (graph, v2);
                        Edge edge = inner.getEdge ();
                        Graph.reconnect (graph, inner, p1, edge, graph.isCollapsed (v2));
                        // Removing through the iterator empties the unwrapped list as the loop
                        // runs.
                        it.remove ();
                    }
                    // The event reports the container path of p1 and the original subject, not the
                    // emptied list.
                    graph.fireGraphChange (new GraphChangeEvent (graph, (byte) 3, Graph.containerPath (graph, Graph.containerOf (graph, p1)), event.getSubject ()));
                }
                else
                {
                    p1 = graph.getParentNode (p2);
                    p1 = Graph.unwrapNode (graph, p1);
                    changed = Graph.unwrapPath (graph, changed);

                    NodeIterator it = changed.iterator ();
                    Node v2;
                    while (it.hasNext ())
                    {
                        v2 = it.next ();
                        Node inner = Graph.unwrapNode (graph, v2);
                        Edge edge = inner.getEdge ();
                        Graph.reconnect (graph, inner, p1, edge, graph.isCollapsed (v2) || graph.isGroupNode (v2));
                        it.remove ();
                    }
                    // This branch reports the event's own container instead of p1's container
                    // path.
                    graph.fireGraphChange (new GraphChangeEvent (graph, (byte) 3, cnt2, event.getSubject ()));
                }
            }
            break;

        default:
            break;
        }
    }
}
