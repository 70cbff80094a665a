package app.tree.graph;

import app.base.Container;
import app.base.Edge;
import app.base.Node;
import app.base.EdgeCursor;
import app.base.NodeIterator;
import app.base.NodeList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * A hierarchy of nested containers. A group node's children stay in its container; a folder
 * (collapsed) node owns an inner container that holds its children. The mirror tree holds one
 * node per node, with an edge from each parent to each child, under a node for the root.
 */
public class Graph
{
    static boolean reentrant;
    /**
     * Weak keys let a container that is no longer referenced drop out without being unregistered.
     */
    private static final Map graphs = new WeakHashMap ();
    private final Container root;
    private final GraphEventHandler handler = new GraphEventHandler (this);
    private final Mirror mirror = new Mirror ();
    private final Map mirrorNodes = new HashMap ();
    private final NodeMap mirrorIndex = new NodeMap ();
    private final Map containerNodes = new HashMap ();
    /**
     * A node that is a key here counts as collapsed.
     */
    private final Map folders = new HashMap ();
    private final Set groups = new HashSet ();
    /**
     * One NodePath per container, created lazily by treeFor.
     */
    private final Map paths = new HashMap ();
    /**
     * Maps a redirected edge to the EdgeEnds of the edge it replaced.
     */
    private final Map ends = new HashMap ();
    private final List listeners = new ArrayList ();

    public Graph (Container root)
    {
        this.root = root;
        // The top node stands for the root itself; every node already in the root becomes its
        // child, so the hierarchy starts flat.
        Node top = mirror.createNode ();
        containerNodes.put (root, top);
        for (NodeIterator it = root.nodes (); it.hasNext ();)
        {
            Node node = it.next ();
            Node dup = mirror.createNode ();
            mirrorNodes.put (node, dup);
            mirrorIndex.associate (dup, node);
            mirror.setParent (dup, top);
        }
        manage (root);
    }

    private void manage (Container c)
    {
        // Each managed container gets the shared handler and an entry in the static map, so
        // graphOfContainer finds this graph for it.
        c.attach (handler);
        graphs.put (c, this);
    }

    public static Graph graphOfContainer (Container c)
    {
        return (Graph) graphs.get (c);
    }

    /**
     * The graph that manages the node's container; null for no node.
     */
    static Graph graphOfNode (Node node)
    {
        return node != null ? graphOfContainer (node.getContainer ()) : null;
    }

    public Container getRootContainer ()
    {
        return root;
    }

    public boolean contains (Container c)
    {
        return containerNodes.containsKey (c);
    }

    public void addStyleListener (StyleListener listener)
    {
        listeners.add (listener);
    }

    void fireGraphChange (GraphChangeEvent event)
    {
        for (int i = 0; i < listeners.size (); i++)
        {
            ((StyleListener) listeners.get (i)).onStyleEvent (event);
        }
    }

    public boolean isGroupNode (Node node)
    {
        return groups.contains (node);
    }

    public boolean isCollapsed (Node node)
    {
        return folders.containsKey (node);
    }

    public boolean isLeaf (Node node)
    {
        return !childrenOf (node).hasNext ();
    }

    /**
     * The parent in the hierarchy; null for a top-level node.
     */
    public Node getParentNode (Node node)
    {
        Edge edge = unwrapNode (this, node).getEdge ();
        return edge != null ? (Node) mirrorIndex.get (edge.getSource ()) : null;
    }

    /**
     * The children in the hierarchy; null stands for the root.
     */
    public NodeIterator childrenOf (Node node)
    {
        Node m = unwrapNode (this, node);
        NodeList list = new NodeList ();
        for (EdgeCursor c = m.getEdges (); c.hasNext ();)
        {
            Edge edge = (Edge) c.next ();
            if (edge.getSource () == m)
            {
                // Collected into a new list, so later changes to the hierarchy do not disturb an
                // iteration in progress.
                list.add ((Node) mirrorIndex.get (edge.getTarget ()));
            }
        }
        return list.iterator ();
    }

    /**
     * The folder whose inner container c is; null for the root container.
     */
    public Node nodeOf (Container c)
    {
        // The root container's top node has no mirrorIndex entry, so the result is null; an
        // unmanaged container also gives null.
        return (Node) mirrorIndex.get (containerNodes.get (c));
    }

    public Container getParentContainer (Container c)
    {
        Node node = nodeOf (c);
        return node != null ? node.getContainer () : null;
    }

    /**
     * True when to lies within from; a null from stands for the root.
     */
    public boolean canReparent (Node from, Node to)
    {
        // Walks up from to; with A above B above C, canReparent(A, C) is true and canReparent(C,
        // A) is false, and from == to is true.
        for (Node n = to; n != null; n = getParentNode (n))
        {
            if (n == from)
            {
                return true;
            }
        }
        return from == null;
    }

    /**
     * Puts the nodes under parent (null: the top of their container); a parent that is not a
     * folder becomes a group node. The nodes and their descendants move behind the parent in the
     * node order, so a view shows them above it, and the StyleListeners hear of the move.
     */
    public void moveNodes (NodeList list, Node parent)
    {
        for (NodeIterator it = list.iterator (); it.hasNext ();)
        {
            Node node = it.next ();
            mirror.setParent (unwrapNode (this, node), parent != null ? unwrapNode (this, parent) : (Node) containerNodes.get (node.getContainer ()));
            moveToEnd (node);
        }
        if (parent != null && !isCollapsed (parent))
        {
            groups.add (parent);
        }
        // An empty list sends no event; otherwise one type-3 event carries the whole list and the
        // last node's container.
        if (list.size () > 0)
        {
            fireGraphChange (new GraphChangeEvent (this, (byte) 3, list.last ().getContainer (), list));
        }
    }

    /**
     * Puts the node, then its descendants, last in their containers' node order.
     */
    private void moveToEnd (Node node)
    {
        // The parent goes first, then its descendants depth-first, so each follows its parent; a
        // child in another container is reordered within that container.
        node.getContainer ().moveToEnd (node);
        for (NodeIterator it = childrenOf (node); it.hasNext ();)
        {
            moveToEnd (it.next ());
        }
    }

    /**
     * Puts each node at the top of its own container.
     */
    void addPath (NodeList path)
    {
        moveNodes (path, null);
    }

    /**
     * Makes node a plain node: no longer a group, and no longer a folder with an inner container.
     */
    void detachNode (Node node)
    {
        groups.remove (node);
        Container inner = (Container) folders.remove (node);

        if (inner != null)
        {
            // The inner container loses the handler and is forgotten by the static map and the
            // caches; its nodes are left as they are.
            inner.detach (handler);
            graphs.remove (inner);
            containerNodes.remove (inner);
            paths.remove (inner);
        }
    }

    /**
     * The inner container that holds a folder's children; null for other nodes.
     */
    Container getRealizer (Node node)
    {
        return (Container) folders.get (node);
    }

    /**
     * Closes a group: its descendants move into the inner container of the node, now a folder,
     * and the edges between them and other nodes are redirected to it.
     */
    public void closeGroup (Node group)
    {
        Container outer = group.getContainer ();
        // Container events 12 and 13 enclose the whole fold, and graph events 6 and 4 sit just
        // inside them, with 4 sent only after the mirror links are restored.
        outer.fireGraphEvent (12, null);
        fireGraphChange (new GraphChangeEvent (this, (byte) 6, outer, group));
        Container inner = outer.createContainer ();
        folders.put (group, inner);
        containerNodes.put (inner, unwrapNode (this, group));
        manage (inner);

        NodeList members = new NodeList ();
        Map parents = new HashMap ();
        // Takes only descendants in the same container; a nested folder is taken, but not its
        // children, since they already live in its inner container.
        collect (group, members, parents);
        for (EdgeCursor c = outer.edges (); c.hasNext ();)
        {
            Edge e = (Edge) c.next ();
            boolean in = members.contains (e.getSource ());

            // Keeps only edges with exactly one end among the members, skipping those already
            // attached to the group; an edge from member M to outside node X gets a new edge from
            // the group to X.
            if (in != members.contains (e.getTarget ()) && (in ? e.getTarget () : e.getSource ()) != group)
            {
                Edge r = outer.createEdge (in ? group : e.getSource (), in ? e.getTarget () : group);
                // If the crossing edge was already a redirect, its original ends carry over, so
                // repeated folds still remember the first endpoints.
                ends.put (r, ends.containsKey (e) ? ends.get (e) : new EdgeEnds (e.getSource (), e.getTarget ()));
            }
        }
        outer.moveNodes (members, inner);
        groups.remove (group);
        // Re-hangs every member under the parent recorded before the move, so the mirror tree
        // keeps its shape.
        restore (parents);
        fireGraphChange (new GraphChangeEvent (this, (byte) 4, outer, group));
        outer.fireGraphEvent (13, null);
    }

    /**
     * Opens a folder: its children move back into its container, the node becomes a group and
     * the redirected edges get back their real ends, or the folders that now hold those.
     */
    public void openFolder (Node folder)
    {
        Container outer = folder.getContainer ();
        Container inner = getRealizer (folder);
        outer.fireGraphEvent (12, null);
        fireGraphChange (new GraphChangeEvent (this, (byte) 6, outer, folder));

        NodeList members = new NodeList (inner.nodes ());
        Map parents = new HashMap ();
        for (NodeIterator it = members.iterator (); it.hasNext ();)
        {
            Node node = it.next ();
            // A node at the top of inner reports the folder as its parent, so after the move it
            // stays under the reopened node.
            parents.put (node, getParentNode (node));
        }
        inner.moveNodes (members, outer);
        for (EdgeCursor c = folder.getEdges (); c.hasNext ();)
        {
            Edge e = (Edge) c.next ();
            EdgeEnds real = (EdgeEnds) ends.remove (e);

            if (real != null)
            {
                // Each real end is replaced by the node that shows it in outer: the end itself if
                // it is back there, otherwise the folder still holding it.
                Node s = visible (real.getSource (), outer), t = visible (real.getTarget (), outer);
                Edge r = outer.createEdge (s, t);
                // An end that is still hidden makes the new edge a redirect too, keeping the real
                // ends for a later unfold.
                if (s != real.getSource () || t != real.getTarget ())
                {
                    ends.put (r, real);
                }
                outer.removeEdge (e);
            }
        }
        detachNode (folder);
        // Once detached, the node still has its children, so it is recorded as a group.
        groups.add (folder);
        restore (parents);
        fireGraphChange (new GraphChangeEvent (this, (byte) 4, outer, folder));
        outer.fireGraphEvent (13, null);
    }

    /** The node in c that stands for n: n itself, or the folder that holds it. */
    private Node visible (Node n, Container c)
    {
        while (n.getContainer () != c)
        {
            n = nodeOf (n.getContainer ());
        }
        return n;
    }

    /** The descendants of node in its own container, with their parents. */
    private void collect (Node node, NodeList members, Map parents)
    {
        for (NodeIterator it = childrenOf (node); it.hasNext ();)
        {
            Node child = it.next ();
            members.add (child);
            parents.put (child, node);
            // Stops at folders, whose children live in their inner container.
            if (!isCollapsed (child))
            {
                collect (child, members, parents);
            }
        }
    }

    private void restore (Map parents)
    {
        for (Iterator it = parents.entrySet ().iterator (); it.hasNext ();)
        {
            Map.Entry e = (Map.Entry) it.next ();
            mirror.setParent (unwrapNode (this, (Node) e.getKey ()), unwrapNode (this, (Node) e.getValue ()));
        }
    }

    static NodePath treeFor (Graph graph, Container c)
    {
        // Built on the first request for a container and reused afterwards; detachNode drops the
        // entry for an inner container.
        NodePath path = (NodePath) graph.paths.get (c);
        if (path == null)
        {
            path = new NodePath (graph, c, graph.nodeOf (c));
            graph.paths.put (c, path);
        }
        return path;
    }

    static EdgeEnds endsOf (Graph graph, Edge edge)
    {
        return (EdgeEnds) graph.ends.get (edge);
    }

    static Mirror mirrorGraph (Graph graph)
    {
        return graph.mirror;
    }

    static Map mirrorNodes (Graph graph)
    {
        return graph.mirrorNodes;
    }

    static NodeMap mirrorIndex (Graph graph)
    {
        return graph.mirrorIndex;
    }

    static Map containerNodes (Graph graph)
    {
        return graph.containerNodes;
    }

    /** The mirror of a node; null stands for the root. */
    static Node unwrapNode (Graph graph, Node node)
    {
        return (Node) (node != null ? graph.mirrorNodes.get (node) : graph.containerNodes.get (graph.root));
    }

    /** A working copy of the nodes that the graph still holds. */
    static NodeList unwrapPath (Graph graph, NodeList path)
    {
        NodeList list = new NodeList ();
        for (NodeIterator it = path.iterator (); it.hasNext ();)
        {
            Node node = it.next ();
            if (graph.mirrorNodes.containsKey (node))
            {
                list.add (node);
            }
        }
        return list;
    }

    /**
     * Hangs the mirror node child under parent in place of its old edge. Unless it keeps its
     * children, they move up to parent.
     */
    static void reconnect (Graph graph, Node child, Node parent, Edge old, boolean keepChildren)
    {
        if (old != null)
        {
            graph.mirror.removeEdge (old);
        }
        if (!keepChildren)
        {
            for (EdgeCursor c = child.getEdges (); c.hasNext ();)
            {
                Edge edge = (Edge) c.next ();

                if (edge.getSource () == child)
                {
                    graph.mirror.setParent (edge.getTarget (), parent);
                }
            }
        }
        graph.mirror.createEdge (parent, child);
    }

    /** The container of the node that a mirror node stands for; the root for the root's mirror. */
    static Container containerOf (Graph graph, Node mirrorNode)
    {
        Node node = (Node) graph.mirrorIndex.get (mirrorNode);
        // A mirror node with no mirrorIndex entry, such as the top node, falls back to the root
        // container.
        return node != null ? node.getContainer () : graph.root;
    }

    /** The root of the path of container c. */
    static Container containerPath (Graph graph, Container c)
    {
        return treeFor (graph, c).getRoot ();
    }

    /**
     * The mirror tree: setParent replaces a node's parent edge.
     */
    static class Mirror extends Container
    {
        void setParent (Node child, Node parent)
        {
            // The old parent edge is removed before a new one is added, keeping at most one; a
            // null parent leaves the node without one.
            Edge edge = child.getEdge ();

            if (edge != null)
            {
                removeEdge (edge);
            }
            if (parent != null)
            {
                createEdge (parent, child);
            }
        }
    }

    /**
     * Maps mirror nodes to the nodes they stand for.
     */
    static class NodeMap extends HashMap
    {
        void associate (Object mirrorNode, Object node)
        {
            put (mirrorNode, node);
        }
    }
}
