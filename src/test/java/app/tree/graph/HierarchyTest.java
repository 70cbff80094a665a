/*
 * Exercises how Graph groups nodes. It moves nodes under a parent, folds a group into a folder
 * with its own inner GraphTree, reopens it and removes groups and folders, recording the style
 * events each step sends to listeners. Parent lookups, childrenOf and Graph.treeFor(...).pathTo
 * are compared before and after folding. Edges into folded nodes are checked to land on the
 * outermost closed folder and to return on reopening.
 */
package app.tree.graph;

import app.base.Container;
import app.base.Edge;
import app.base.Node;
import app.base.NodeIterator;
import app.base.NodeList;
import app.diagram.CompositeFigure;
import app.diagram.Figure;
import app.diagram.GraphTree;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

import static org.junit.Assert.*;

public class HierarchyTest
{
    /**
     * Creates a node in t with a fresh Figure and the given label.
     */
    static Node n (GraphTree t, String s)
    {
        return t.createNode (new Figure (), s);
    }

    /**
     * Drains the iterator into a list, keeping its order.
     */
    static List ls (NodeIterator it)
    {
        List l = new ArrayList ();
        while (it.hasNext ())
        {
            l.add (it.next ());
        }
        return l;
    }

    /**
     * JUnit builds a new instance for each test, so every test gets its own tree and graph.
     */
    GraphTree t = new GraphTree ();
    Graph g = new Graph (t);

    @Test
    public void eventsParentsAndDroppedEdges ()
    {
        List ev = new ArrayList ();
        g.addStyleListener (e -> ev.add ((int) e.getType ()));
        Node a = n (t, "a"), b = n (t, "b"), c = n (t, "c"), o = n (t, "o");
        g.moveNodes (new NodeList (b), a);
        g.moveNodes (new NodeList (c), b);
        t.createEdge (o, c);
        // Passing null asks for the top level, where b and c, being nested, do not appear.
        assertEquals (Arrays.asList (a, o), ls (g.childrenOf (null)));
        assertSame (a, g.getParentNode (b));
        assertEquals (Arrays.asList (c), ls (g.childrenOf (b)));
        // Four creations, two moves and one edge produce six events, which are recorded because
        // the listener was added first.
        assertEquals (Arrays.asList (0, 0, 0, 0, 3, 3), ev);
        ev.clear ();
        List moved = new ArrayList ();
        // A second listener stores the nodes carried by each event of type 3 and null for any
        // other type, so its entries line up with ev.
        g.addStyleListener (e -> moved.add (e.getType () == 3 ? ls (((NodeList) e.getData ()).iterator ()) : null));
        g.closeGroup (a);
        assertEquals (Arrays.asList (10, 6, 3, 4, 11), ev);
        assertEquals (Arrays.asList (b, c), moved.get (2)); // the folded nodes
        // After folding, c lives in the folder's inner tree, and a node created there reports the
        // folder a as its parent.
        GraphTree in = (GraphTree) c.getContainer ();
        Node d = n (in, "d");
        assertSame (a, g.getParentNode (d));
        ev.clear ();
        in.removeNode (b); // a group: its child is lifted to the top of the folder
        assertSame (a, g.getParentNode (c));
        // Lifting c keeps the edge from o.
        assertTrue (o.getEdges ().hasNext ());
        in.removeNode (c);
        assertEquals (Arrays.asList (3, 1, 1), ev); // c lifted, then b and c removed
        assertFalse (o.getEdges ().hasNext ());
        assertEquals (Arrays.asList (d), ls (g.childrenOf (a)));
    }

    @Test
    public void removingTopGroupLiftsChildren ()
    {
        Node a = n (t, "a"), b = n (t, "b");
        g.moveNodes (new NodeList (b), a);
        t.removeNode (a);
        assertEquals (Arrays.asList (b), ls (g.childrenOf (null)));
        assertFalse (g.isGroupNode (a));
    }

    /**
     * The timeout makes the test fail rather than run on if walking the nested folders never ends.
     */
    @Test(timeout = 5000)
    public void nestedFoldersPathsAndEdges ()
    {
        Node a = n (t, "a"), b = n (t, "b"), c = n (t, "c"), o = n (t, "o");
        g.moveNodes (new NodeList (b), a);
        g.moveNodes (new NodeList (c), b);
        t.createEdge (o, c);
        g.closeGroup (b);
        g.closeGroup (a);
        assertSame (b, g.getParentNode (c));
        assertEquals (Arrays.asList (b), ls (g.childrenOf (a)));
        // The path runs from the node up through each enclosing folder. From b's inner tree it
        // stops at b, and an unfolded top node's path is just itself.
        assertEquals (Arrays.asList (c, b, a), ls (Graph.treeFor (g, t).pathTo (c).iterator ()));
        assertEquals (Arrays.asList (c, b), ls (Graph.treeFor (g, b.getContainer ()).pathTo (c).iterator ()));
        assertEquals (Arrays.asList (o), ls (Graph.treeFor (g, t).pathTo (o).iterator ()));
        // With both folders closed, the edge from o ends at a, the outermost one.
        assertSame (a, ((Edge) o.getEdges ().next ()).getTarget ());
        List ev = new ArrayList ();
        g.addStyleListener (e -> ev.add ((int) e.getType ()));
        g.openFolder (a);
        assertEquals (Arrays.asList (10, 6, 3, 4, 11), ev);
        g.openFolder (b);
        assertSame (a, g.getParentNode (b));
        assertSame (b, g.getParentNode (c));
        // Opening both folders gives the edge back to c and leaves none on a or b.
        assertSame (o, ((Edge) c.getEdges ().next ()).getSource ());
        assertFalse (a.getEdges ().hasNext () || b.getEdges ().hasNext ());
        t.removeNode (c);
        assertNull (Graph.treeFor (g, t).pathTo (c));
    }

    @Test
    public void figuresFollowFolding ()
    {
        // The figure listener reacts to folding. The three groups cover a plain ResizableFigure, a
        // composite without one and a composite holding one.
        g.addStyleListener (ResizableFigure.createListener ());
        ResizableFigure r = new ResizableFigure (), s = new ResizableFigure ();
        Figure k0 = new Figure (), k1 = new Figure (), q0 = new Figure ();
        k0.setRect (0, 0, 70, 50);
        CompositeFigure k = new CompositeFigure (new Figure[] {k0, k1}), q = new CompositeFigure (new Figure[] {q0, s});
        Node[] v = {t.createNode (r, "r"), t.createNode (k, "k"), t.createNode (q, "q")};
        for (int i = 0; i < 3; i++)
        {
            g.moveNodes (new NodeList (n (t, "c")), v[i]);
            g.closeGroup (v[i]);
        }
        // Folding snaps r, gives k1 the bounds of k0 (set to 70 by 50) and snaps s inside q, with
        // q's bounds equal to s's.
        assertTrue (r.isSnapped ());
        assertEquals (k0.getBoundsRect (), k1.getBoundsRect ());
        assertTrue (s.isSnapped ());
        assertEquals (s.getBoundsRect (), q.getBoundsRect ());
        assertEquals (q0.getBoundsRect (), q.getBoundsRect ()); // s took q0's size on the first fold
        for (int i = 0; i < 3; i++)
        {
            g.openFolder (v[i]);
        }
        assertFalse (r.isSnapped ());
    }
}
