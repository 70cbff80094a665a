/*
 * Tests the shared ConfigRegistry of ConfigurableView: registering a handler map under a name,
 * looking handlers up by type, refusing incomplete maps, activating a view under a name, and
 * saving a value through a registered Serializer. R is static and shared by every test, so each
 * test registers its own name to keep them apart.
 */
package app.diagram;

import static org.junit.Assert.*;

import java.io.*;
import java.lang.reflect.Proxy;
import java.util.Map;
import org.junit.Test;

public class ConfigRegistryTest {
    static final ConfigRegistry R = ConfigurableView.getRegistry();

    /**
     * Builds the view as the edge between a default Figure and one at (200, 100) sized 60 by 30,
     * whose centre is (230, 115), so routes have real ends.
     */
    static ConfigurableView edge() {
        GraphTree t = new GraphTree();
        Figure b = new Figure();
        b.setRect(200, 100, 60, 30);
        ConfigurableView v = new ConfigurableView();
        t.createEdge(t.createNode(new Figure(), "a"), t.createNode(b, "b"), v);
        return v;
    }

    @Test
    public void registerLookupUnregister() {
        Map m = R.createDefaultHandlers();
        R.register("c.a", m);
        // Lookup returns the exact handler instances from the map, by interface type; an unknown
        // name gives null.
        assertSame(m.get(PathCalculator.class), R.lookup("c.a", PathCalculator.class));
        assertSame(m.get(BendHandler.class), R.lookup("c.a", BendHandler.class));
        assertNull(R.lookup("c.none", PathCalculator.class));
        assertTrue(R.getNames().contains("c.a"));
        R.unregister("c.a");
        assertFalse(R.getNames().contains("c.a"));
        assertNull(R.lookup("c.a", PathCalculator.class));
    }

    @Test
    public void everyHandlerKeptUnderItsOwnType() {
        Class[] cs = {Painter.class, BendPainter.class, ContainsTest.class, IntersectionTest.class,
            BoundsCalculator.class, PathCalculator.class, BendCreator.class, PortHandler.class,
            Serializer.class, StateHandler.class, BendHandler.class, SelectionHandler.class,
            MouseHandler.class, Initializer.class, LabelHandler.class, HotSpotHandler.class};
        Map m = R.createDefaultHandlers();
        for (Class c : cs) {
            // Each type gets a distinct proxy whose handler returns null for every call, so
            // assertSame below shows that no slot is shared or replaced.
            m.put(c, Proxy.newProxyInstance(c.getClassLoader(), new Class[] {c}, (p, x, a) -> null));
        }
        R.register("c.all", m);
        for (Class c : cs) {
            assertSame(m.get(c), R.lookup("c.all", c));
        }
    }

    @Test
    public void mapWithoutPathCalculatorOrBendHandlerRefused() {
        for (Class c : new Class[] {PathCalculator.class, BendHandler.class}) {
            Map m = R.createDefaultHandlers();
            // Without either of these two handlers, register throws IllegalArgumentException and
            // the name stays unregistered.
            m.remove(c);
            try {
                R.register("c.bad", m);
                fail();
            } catch (IllegalArgumentException e) {
                assertFalse(R.getNames().contains("c.bad"));
            }
        }
    }

    @Test
    public void activateInitializesOnceAndRoutesThroughCalculator() {
        // n[0] counts initializer calls and n[1] counts route computations.
        int[] n = new int[2];
        Map m = R.createDefaultHandlers();
        m.put(Initializer.class, (Initializer) x -> n[0]++);
        m.put(PathCalculator.class, (PathCalculator) (x, r, p1, p2) -> {
            n[1]++;
            r.moveTo(p1.getX(), p1.getY());
            // The calculator draws one straight line from p1 to p2, so the route's current point
            // ends at the target centre.
            r.lineTo(p2.getX(), p2.getY());
            return 0;
        });
        R.register("c.act", m);
        R.activate(new ConfigurableView(), "c.act"); // not yet placed: no route to build
        ConfigurableView v = edge();
        R.activate(v, "c.act");
        R.activate(v, "c.act");
        // The expected totals are two initializer calls and one route: the unplaced view builds no
        // route, and the second activation of v under the same name runs neither again.
        assertArrayEquals(new int[] {2, 1}, n);
        assertEquals(v.targetFigure().getBoundsRect().getCenterX(), v.route.getCurrentPoint().getX(), 0);
        try {
            // An unregistered name is refused with IllegalArgumentException.
            R.activate(v, "c.unknown");
            fail();
        } catch (IllegalArgumentException e) {
        }
    }

    @Test
    public void serializerSavesAndReadsValue() throws Exception {
        Map m = R.createDefaultHandlers();
        m.put(Serializer.class, new Serializer() {
            public void writeValue(ConfigurableView v, Object o, ObjectOutputStream s) throws IOException {
                // The value is written with writeUTF so that readValue can read it back with
                // readUTF; combineValues keeps the first view's value.
                s.writeUTF((String) o);
            }

            public Object readValue(ConfigurableView v, ObjectInputStream s) throws IOException {
                return s.readUTF();
            }

            public Object combineValues(ConfigurableView v, Object o, ConfigurableView w) {
                return o;
            }
        });
        R.register("c.ser", m);
        ConfigurableView v = edge(), w = edge();
        R.activate(v, "c.ser");
        R.activate(w, "c.ser");
        v.setValue("val");
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        ObjectOutputStream o = new ObjectOutputStream(b);
        v.writeState(o);
        o.close();
        // w was activated under the same name, so its Serializer reads what v wrote.
        w.readState(new ObjectInputStream(new ByteArrayInputStream(b.toByteArray())));
        assertEquals("val", w.getValue());
    }
}
