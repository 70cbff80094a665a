/*
 * Pointer action that, on a hit over its figure, selects a collapsed node or expands a group node
 * by running the canvas's select or expand action, and clears the selection on a miss. Subclasses
 * supply only the hit test. Actions are looked up first in the canvas component's ActionMap and
 * otherwise in a new DefaultActions map.
 */
package app.tree.graph;

import app.base.Node;
import app.diagram.ActionBase;
import app.diagram.DefaultActions;
import app.diagram.Figure;
import app.diagram.GraphTree;
import app.diagram.GraphView;
import app.diagram.PointerEvent;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.ActionMap;

public abstract class SelectionAction extends ActionBase
{
    private final Figure view;
    private final GraphView canvas;

    protected SelectionAction (Figure view, GraphView canvas)
    {
        this.view = view;
        this.canvas = canvas;
    }

    public boolean isEnabled (PointerEvent e)
    {
        return isHit (view, e.getX (), e.getY ());
    }

    public void performAction (PointerEvent e)
    {
        if (!isHit (view, e.getX (), e.getY ()))
        {
            clearSelection ();
        }
        else if (e.getClickCount () == 500)
        {
            // Nothing happens for a figure without a node, a node without a container, or a canvas
            // tree with no owning Graph that contains that container.
            Node node = view.getNode ();

            if (node == null || node.getContainer () == null)
            {
                return;
            }

            Graph g = Graph.graphOfContainer (canvas.getTree ());

            if (g != null && g.contains (node.getContainer ()))
            {
                boolean selectionChanged = false;

                // Collapsed takes precedence over group; after either action runs, the selection
                // is cleared.
                if (g.isCollapsed (node))
                {
                    selectNode (node, g);
                    selectionChanged = true;
                }
                else if (g.isGroupNode (node))
                {
                    expandNode (node, g);
                    selectionChanged = true;
                }
                if (selectionChanged)
                {
                    clearSelection ();
                }
            }
        }
    }

    protected abstract boolean isHit (Figure view, double x, double y);

    protected void selectNode (Node node, Graph g)
    {
        invokeAction (node, DefaultActions.selectKey, canvas);
    }

    protected void expandNode (Node node, Graph g)
    {
        invokeAction (node, DefaultActions.expandKey, canvas);
    }

    private static void invokeAction (Node node, Object key, GraphView canvas)
    {
        Action action = lookupAction (key, canvas);

        // When no action is found, nothing is selected or fired. Otherwise the tree's selection is
        // replaced by the node alone, so that node is the only selected one when the action fires.
        if (action != null)
        {
            if (node != null)
            {
                GraphTree tree = canvas.getTree ();
                tree.unselectAll ();
                tree.setSelected (node, true);
            }
            action.actionPerformed (new ActionEvent (canvas, ActionEvent.ACTION_PERFORMED, ""));
        }
    }

    private static Action lookupAction (Object key, GraphView canvas)
    {
        ActionMap actions = canvas.getComponent ().getActionMap ();

        if (actions != null)
        {
            Action action = actions.get (key);

            if (action != null)
            {
                return action;
            }
        }
        // The fallback builds a new DefaultActions for the canvas on every lookup.
        return new DefaultActions (canvas).actionMap ().get (key);
    }
}
