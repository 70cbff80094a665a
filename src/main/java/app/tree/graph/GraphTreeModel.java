/*
 * Presents a Graph as a TreeModel without any cache: every query recomputes a parent's children
 * from graph.childrenOf and sorts them with NodeOrderComparator, so row indexes always follow the
 * comparator. The model registers as a style listener in its constructor and answers every graph
 * change by reloading the whole tree from the root. A rename made through the tree goes to the
 * label in the node's GraphTree and is reported to listeners as a single node change.
 */
package app.tree.graph;

import app.base.Node;
import app.base.NodeIterator;
import app.diagram.GraphTree;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * The hierarchy of a Graph as a TreeModel: the root container, then the nodes, children ordered
 * by NodeOrderComparator. Editing a row renames the node's label.
 */
public class GraphTreeModel implements TreeModel, StyleListener
{
    private final Graph graph;
    private final Comparator order;
    /**
     * Listeners are kept in the order they were added; duplicates are kept, and remove drops one
     * occurrence.
     */
    private final List listeners = new ArrayList ();

    public GraphTreeModel (Graph graph)
    {
        this.graph = graph;
        order = new NodeOrderComparator (graph);
        graph.addStyleListener (this);
    }

    public Object getRoot ()
    {
        return graph.getRootContainer ();
    }

    /**
     * A parent that is not a Node asks childrenOf(null). Each call builds and sorts a fresh list,
     * so every getChild call costs a full sort.
     */
    private List children (Object parent)
    {
        List list = new ArrayList ();

        for (NodeIterator it = graph.childrenOf (parent instanceof Node ? (Node) parent : null); it.hasNext ();)
        {
            list.add (it.next ());
        }
        Collections.sort (list, order);
        return list;
    }

    public Object getChild (Object parent, int index)
    {
        return children (parent).get (index);
    }

    public int getChildCount (Object parent)
    {
        return children (parent).size ();
    }

    public boolean isLeaf (Object node)
    {
        // Anything that is not a Node, including a root container that is not one, is never a
        // leaf.
        return node instanceof Node && graph.isLeaf ((Node) node);
    }

    public int getIndexOfChild (Object parent, Object child)
    {
        // List.indexOf compares with equals and returns -1 for a child that is not under this
        // parent.
        return children (parent).indexOf (child);
    }

    public void valueForPathChanged (TreePath path, Object value)
    {
        // Precondition: the path ends in a Node whose container is a GraphTree and has a parent
        // path; getParentPath is null for the root row.
        Node node = (Node) path.getLastPathComponent ();
        ((GraphTree) node.getContainer ()).setLabel (node, value.toString ());
        Object parent = path.getParentPath ().getLastPathComponent ();
        // The index is computed after setLabel, from a freshly sorted list, so the event names the
        // node's position after the rename.
        TreeModelEvent e = new TreeModelEvent (this, path.getParentPath (), new int[] {getIndexOfChild (parent, node)}, new Object[] {node});

        for (int i = 0; i < listeners.size (); i++)
        {
            ((TreeModelListener) listeners.get (i)).treeNodesChanged (e);
        }
    }

    public void addTreeModelListener (TreeModelListener l)
    {
        listeners.add (l);
    }

    public void removeTreeModelListener (TreeModelListener l)
    {
        listeners.remove (l);
    }

    /**
     * Any change of the graph rebuilds the tree.
     */
    public void onStyleEvent (GraphChangeEvent event)
    {
        // A path holding only the root tells listeners to reload everything, whatever the event
        // carries.
        TreeModelEvent e = new TreeModelEvent (this, new Object[] {getRoot ()});

        for (int i = 0; i < listeners.size (); i++)
        {
            ((TreeModelListener) listeners.get (i)).treeStructureChanged (e);
        }
    }

    /**
     * Drops the listeners, so the model tells nobody of later changes.
     */
    public void clear ()
    {
        listeners.clear ();
    }
}
