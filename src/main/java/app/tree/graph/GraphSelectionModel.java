/*
 * Mirrors a JTree selection onto the nodes' own GraphTree containers. The model listens to itself,
 * so every row added to or removed from the selection selects or deselects that node in its
 * GraphTree. reset detaches this mirroring before it clears the rows.
 */
package app.tree.graph;

import app.base.Node;
import app.diagram.GraphTree;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreePath;

/**
 * A tree selection that selects the nodes of its rows in their GraphTrees.
 */
public class GraphSelectionModel extends DefaultTreeSelectionModel implements TreeSelectionListener
{
    public GraphSelectionModel (Graph graph)
    {
        addTreeSelectionListener (this);
    }

    public void valueChanged (TreeSelectionEvent e)
    {
        TreePath[] paths = e.getPaths ();

        for (int i = 0; i < paths.length; i++)
        {
            Object node = paths[i].getLastPathComponent ();

            // Rows that are not Nodes, or whose container is not a GraphTree, are skipped;
            // isAddedPath(i) decides between select and deselect.
            if (node instanceof Node && ((Node) node).getContainer () instanceof GraphTree)
            {
                ((GraphTree) ((Node) node).getContainer ()).setSelected ((Node) node, e.isAddedPath (i));
            }
        }
    }

    /**
     * Stops following the rows and clears them; the nodes keep their selection.
     */
    public void reset ()
    {
        // The listener is removed first so that the clearSelection event never reaches
        // valueChanged, which would otherwise deselect every node.
        removeTreeSelectionListener (this);
        clearSelection ();
    }
}
