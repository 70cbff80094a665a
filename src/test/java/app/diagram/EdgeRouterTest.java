/*
 * Checks that EdgeRouter reports blocking figures one step at a time, with next() returning true
 * only on a step that finds none.
 */
package app.diagram;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;

public class EdgeRouterTest {
    @Test
    public void reportsCrossedFiguresNodeByNode() {
        GraphTree t = new GraphTree();
        Figure[] f = new Figure[5];
        // Five 60 by 30 figures. f2, at x 150 to 210, lies across the y = 15 line from f0's centre
        // to f1's, and f4 at (30, 110) overlaps f3 at (0, 100).
        double[] xy = {0, 0, 300, 0, 150, 0, 0, 100, 30, 110};
        for (int i = 0; i < 5; i++) {
            f[i] = new Figure();
            f[i].setRect(xy[2 * i], xy[2 * i + 1], 60, 30);
            t.createNode(f[i], "n" + i);
        }
        t.createEdge(f[0].getNode(), f[1].getNode(), new BendLink());
        // f4 is left out of the router's list, yet it is found in the second step.
        EdgeRouter r = new EdgeRouter(Arrays.asList(f[0].getNode(), f[1].getNode(), f[2].getNode(), f[3].getNode()));
        assertFalse(r.next());
        assertEquals(Arrays.asList(f[2]), r.getCandidates());
        assertEquals(2, r.checks.size());
        assertFalse(r.next());
        assertEquals(Arrays.asList(f[4]), r.getCandidates());
        assertEquals(3, r.checks.size());
        // The second step adds a GraphCheck as the third check; the last step adds none.
        assertTrue(r.checks.get(2) instanceof GraphCheck);
        assertTrue(r.next());
        assertTrue(r.getCandidates().isEmpty());
        assertEquals(3, r.checks.size());
        // With no nodes, the first next() already returns true.
        assertTrue(new EdgeRouter(new ArrayList()).next());
    }
}
