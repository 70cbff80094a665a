/*
 * Builds an ActionMap holding two instances of one inner action class, told apart by the open
 * flag. They open or close the selected nodes of the view's tree through the Graph bound to that
 * tree.
 */
package app.diagram;

import app.base.Node;
import app.base.NodeIterator;
import app.tree.graph.Graph;

import java.awt.event.ActionEvent;
import javax.swing.AbstractAction;
import javax.swing.ActionMap;

/**
 * The default actions of a view: open the selected folder nodes, close the selected group nodes.
 */
public class DefaultActions {
    public static final Object selectKey = "openFolders";
    public static final Object expandKey = "closeGroups";
    private final GraphView view;

    public DefaultActions(GraphView view) {
        this.view = view;
    }

    public ActionMap actionMap() {
        ActionMap map = new ActionMap();
        map.put(selectKey, new FoldAction(true));
        map.put(expandKey, new FoldAction(false));
        return map;
    }

    private class FoldAction extends AbstractAction {
        private final boolean open;

        FoldAction(boolean open) {
            this.open = open;
        }

        public void actionPerformed(ActionEvent e) {
            GraphTree tree = view.getTree();
            Graph graph = Graph.graphOfContainer(tree);
            // A tree with no Graph makes the action do nothing.
            if (graph == null) return;
            // tree.nodes is a snapshot, so nodes moved by openFolder or closeGroup do not disturb
            // the loop; only nodes held directly by the tree are visited.
            for (NodeIterator it = tree.nodes(); it.hasNext(); ) {
                Node node = it.next();
                if (!tree.isSelected(node)) continue;
                // A selected node that is not collapsed when opening, or not a group when closing,
                // is skipped.
                if (open && graph.isCollapsed(node)) {
                    graph.openFolder(node);
                } else if (!open && graph.isGroupNode(node)) {
                    graph.closeGroup(node);
                }
            }
        }
    }
}
