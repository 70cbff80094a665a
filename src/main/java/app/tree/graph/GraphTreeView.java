/*
 * Swing tree view of a Graph. It installs the graph's tree model, a graph-backed selection model
 * and a custom renderer, and allows label editing only when the graph's root container is a
 * GraphTree.
 */
package app.tree.graph;

import app.diagram.GraphTree;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellEditor;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreeModel;

public class GraphTreeView extends JTree
{
    public GraphTreeView (Graph graph)
    {
        this (graph, new GraphTreeModel (graph));
    }

    public GraphTreeView (Graph graph, TreeModel model)
    {
        super (model);
        setLargeModel (true);
        setSelectionModel (new GraphSelectionModel (graph));
        setCellRenderer (new GraphTreeRenderer ());

        if (graph.getRootContainer () instanceof GraphTree)
        {
            setEditable (true);
            setCellEditor (new DefaultTreeCellEditor (this, new DefaultTreeCellRenderer ()));
        }
        setLargeModel (true);
    }

    /**
     * A node's text is its label, which the row editor starts from.
     */
    public String convertValueToText (Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean focus)
    {
        // Only the value is used; selection, expansion, leaf, row and focus never change the text.
        return GraphTreeRenderer.labelOf (value);
    }

    /**
     * Detaches the view from its graph models before clearing them. JTree unhooks its listeners
     * from an old model when a new one is set, so the old models' clear and reset no longer reach
     * this view. Models of other types stay in place.
     */
    public void resetModels ()
    {
        if (getModel () instanceof GraphTreeModel)
        {
            GraphTreeModel model = (GraphTreeModel) getModel ();

            setModel (new DefaultTreeModel (null));
            model.clear ();
        }
        if (getSelectionModel () instanceof GraphSelectionModel)
        {
            GraphSelectionModel model = (GraphSelectionModel) getSelectionModel ();

            setSelectionModel (new DefaultTreeSelectionModel ());
            model.reset ();
        }
    }
}
