/*
 * Lets the stock Swing cell renderer draw each row with the node's label text from its GraphTree,
 * instead of the node object itself.
 */
package app.tree.graph;

import app.base.Node;
import app.diagram.GraphTree;

import java.awt.Component;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Shows a node's label; the root container has none.
 */
public class GraphTreeRenderer extends DefaultTreeCellRenderer
{
    public Component getTreeCellRendererComponent (JTree tree, Object value, boolean selected,
            boolean expanded, boolean leaf, int row, boolean focus)
    {
        return super.getTreeCellRendererComponent (tree, labelOf (value), selected, expanded, leaf, row, focus);
    }

    static String labelOf (Object value)
    {
        Node node = value instanceof Node ? (Node) value : null;
        // Values that are not Nodes, and nodes outside a GraphTree, get the empty string, so the
        // cell is blank rather than failing.
        return node != null && node.getContainer () instanceof GraphTree ? ((GraphTree) node.getContainer ()).labelOf (node) : "";
    }
}
