/*
 * Restyles a node's figure from graph change events. Type 6 records whether the event's node is a
 * leaf, and type 4 updates a non-leaf node's figure from its collapsed or group state. The
 * recorded leaf flag persists between events, so a type 6 event affects later type 4 handling.
 */
package app.tree.graph;

import app.base.Node;
import app.diagram.CompositeFigure;
import app.diagram.Figure;
import app.diagram.GraphTree;

public class StyleUpdater implements StyleListener
{
    /**
     * Starts true; when false, a non-group composite's visible child takes child 0's size.
     */
    boolean autoStyle = true;
    boolean enabled;

    public boolean isEnabled ()
    {
        return enabled;
    }

    public void setEnabled (boolean enabled)
    {
        this.enabled = enabled;
    }

    public void onStyleEvent (GraphChangeEvent event)
    {
        Graph g = (Graph) event.getSource ();

        if (event.getType () == 6)
        {
            autoStyle = g.isLeaf ((Node) event.getData ());
        }

        if (event.getType () == 4)
        {
            Node node = (Node) event.getData ();
            GraphTree tree = (GraphTree) node.getContainer ();
            Figure fig = tree.figureOf (node);

            if (g.isLeaf (node))
            {
                return; // leave default style for leaf nodes
            }

            // A Snappable figure is snapped exactly when the node is collapsed.
            if (fig instanceof Snappable)
            {
                ((Snappable) fig).setSnapped (g.isCollapsed (node));
            }
            else if (fig instanceof CompositeFigure)
            {
                CompositeFigure k = (CompositeFigure) fig;
                // The switched state read before setActive is written back afterwards, but only
                // while this updater is enabled.
                boolean toggle = k.isSwitched ();
                Figure visible;

                if (g.isGroupNode (node))
                {
                    // Group nodes show child 0 unsnapped; other nodes show child 1, snapped.
                    visible = k.getChild (0);
                    k.setActive (visible);

                    if (isEnabled ())
                    {
                        k.setSwitched (toggle);
                    }
                    if (visible instanceof Snappable)
                    {
                        ((Snappable) visible).setSnapped (false);
                    }
                }
                else
                {
                    visible = k.getChild (1);
                    k.setActive (visible);

                    if (isEnabled ())
                    {
                        k.setSwitched (toggle);
                    }
                    if (!autoStyle)
                    {
                        visible.setSize (
                                k.getChild (0).getWidth (),
                                k.getChild (0).getHeight ());
                    }
                    if (visible instanceof Snappable)
                    {
                        ((Snappable) visible).setSnapped (true);
                    }
                }
            }
        }
    }
}
