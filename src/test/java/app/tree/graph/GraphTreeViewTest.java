/*
 * Checks that a GraphTreeView mirrors a Graph's node hierarchy as tree rows, passes label edits
 * through its model to the GraphTree, maps selected rows onto node selection, and empties itself
 * on resetModels.
 */
package app.tree.graph;

import app.base.Container;
import app.base.Node;
import app.base.NodeList;
import app.diagram.GraphTree;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;
import org.junit.Test;

import static app.tree.graph.HierarchyTest.n;
import static org.junit.Assert.*;

public class GraphTreeViewTest
{
    /**
     * Collects the children of p in model order, so a whole level can be compared with one list
     * assertion.
     */
    static List kids (TreeModel m, Object p)
    {
        List l = new ArrayList ();
        for (int i = 0; i < m.getChildCount (p); i++)
        {
            l.add (m.getChild (p, i));
        }
        return l;
    }

    @Test
    public void rowsEditsSelectionAndReset ()
    {
        GraphTree t = new GraphTree ();
        Graph g = new Graph (t);
        Node b = n (t, "b"), z = n (t, "z"), a = n (t, "a"), y = n (t, "y");
        GraphTreeView v = new GraphTreeView (g);
        TreeModel m = v.getModel ();
        // The root t counts as a row, so t, b, z, a and y give 5.
        assertEquals (5, v.getRowCount ());
        g.moveNodes (new NodeList (y), z);
        // y now sits under z, which is collapsed, so only t, z, a and b stay visible.
        assertEquals (4, v.getRowCount ());
        assertEquals (Arrays.asList (z, a, b), kids (m, t));
        assertEquals (Arrays.asList (y), kids (m, z));
        assertTrue (v.isEditable ());
        TreePath zp = new TreePath (new Object[] {t, z});
        v.expandPath (zp);
        v.startEditingAtPath (zp.pathByAddingChild (y));
        assertEquals ("y", v.getCellEditor ().getCellEditorValue ());
        v.cancelEditing ();
        m.valueForPathChanged (new TreePath (new Object[] {t, a}), "c");
        assertEquals ("c", t.labelOf (a));
        assertTrue (v.isExpanded (zp));
        v.collapsePath (zp);
        // Now that a is labelled "c", it comes after b.
        assertEquals (Arrays.asList (z, b, a), kids (m, t));
        // After the collapse the rows are t, z, b, a, so rows 1 and 3 pick z and a.
        v.setSelectionRows (new int[] {1, 3});
        assertTrue (t.isSelected (z) && t.isSelected (a) && !t.isSelected (b));
        v.removeSelectionRow (1);
        assertFalse (t.isSelected (z));
        v.resetModels ();
        assertNull (v.getModel ().getRoot ());
        assertEquals (0, v.getRowCount ());
        // A view over a Graph built on a plain Container offers no editing.
        assertFalse (new GraphTreeView (new Graph (new Container ())).isEditable ());
    }
}
