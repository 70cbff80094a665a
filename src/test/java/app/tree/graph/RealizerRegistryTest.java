/*
 * Tests the shared class RealizerRegistry. Named configurations map classes to realizer objects,
 * and lookups return exactly the stored object. An unknown name yields null on lookup but an
 * exception on setRealizer. A host built with a private map runs its KH updater without
 * registering a name.
 */
package app.tree.graph;

import static org.junit.Assert.*;

import app.base.Node;
import app.base.NodeList;
import app.diagram.*;
import B.V.KH;
import java.lang.reflect.Proxy;
import java.util.Map;
import org.junit.Test;

public class RealizerRegistryTest
{
    /**
     * The registry is static and shared by all tests, so each test uses its own configuration
     * name.
     */
    static final RealizerRegistry R = RealizerHost.getClassRegistry ();

    @Test
    public void slotsByExactClassAndNamesFollow () throws Exception
    {
        Map m = R.createMap ();
        for (String s : "cH Ja BD A SF x Yb ix S8 V8 _P B.m Ym KH Sj m Vq".split (" "))
        {
            Class c = Class.forName ("B.V." + s);
            // Each entry is a proxy whose every method returns null, so only the identity of the
            // stored object is checked.
            m.put (c, Proxy.newProxyInstance (c.getClassLoader (), new Class[] {c}, (p, x, a) -> null));
        }
        R.addConfiguration ("r.a", m);
        for (Object c : m.keySet ())
        {
            assertSame (m.get (c), R.getRealizer ("r.a", (Class) c));
        }
        // Classes missing from the map and names never added give null instead of throwing.
        assertNull (R.getRealizer ("r.a", Segment.class));
        assertNull (R.getRealizer ("r.a", RealizerFactory.class));
        assertNull (R.getRealizer ("r.none", KH.class));
        assertTrue (R.getConfigurationNames ().contains ("r.a"));
        R.removeConfiguration ("r.a");
        assertFalse (R.getConfigurationNames ().contains ("r.a"));
    }

    @Test
    public void privateConfigurationRunsUpdaterUnnamed ()
    {
        int[] n = new int[1];
        Map m = R.createMap ();
        // KH is used as a lambda, so each call to its single method counts up n[0].
        m.put (KH.class, (KH) r -> n[0]++);
        new RealizerHost ("r.p", m);
        assertEquals (1, n[0]);
        assertFalse (R.getConfigurationNames ().contains ("r.p"));
    }

    @Test
    public void updaterSnapsFigureExactlyWhenFolded ()
    {
        R.addConfiguration ("r.h", ResizableFigure.getClassMap ());
        GraphTree t = new GraphTree ();
        Graph g = new Graph (t);
        ResizableFigure f = new ResizableFigure (), c = new ResizableFigure ();
        Node n = t.createNode (f, "g");
        g.moveNodes (new NodeList (t.createNode (c, "c")), n);
        c.setSnapped (true);
        R.setRealizer (c, "r.h");
        // Applying the configuration to c, which is not folded, clears the snap that was set by
        // hand.
        assertFalse (c.isSnapped ());
        g.closeGroup (n);
        RealizerConfiguration k = ResizableFigure.configOf (f);
        try
        {
            R.setRealizer (f, "r.none");
            fail ();
        }
        catch (IllegalArgumentException e)
        {
            // The failed call leaves the figure's earlier configuration in place.
            assertSame (k, ResizableFigure.configOf (f));
        }
        R.setRealizer (f, "r.h");
        // Once f is a folded group, reapplying the configuration snaps it and leaves it clean.
        assertTrue (f.isSnapped ());
        assertFalse (f.isDirty ());
    }
}
