/*
 * Checks how a ResizableFigure sizes itself around the figures of its group. Its bounds enclose
 * the children plus margins and frame, and layoutIn follows a child that moves. Snapping trims the
 * width, and copies and serialized forms keep the same visible state. A second read of the stream
 * must fail on an unsupported version byte.
 */
package app.tree.graph;

import app.base.Node;
import app.base.NodeList;
import app.diagram.Endpoints;
import app.diagram.Figure;
import app.diagram.GraphTree;
import app.diagram.RealizerHost;
import app.geom.Box;
import app.io.UnsupportedVersionException;
import B.geom.Position;
import java.awt.geom.Rectangle2D;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import org.junit.Test;

import static org.junit.Assert.*;

public class ResizableFigureTest
{
    /**
     * Widens r by each side of b, with the left and top moving the origin outward.
     */
    static Rectangle2D grow (Rectangle2D r, Box b)
    {
        return new Rectangle2D.Double (r.getX () - b.left, r.getY () - b.top, r.getWidth () + b.left + b.right, r.getHeight () + b.top + b.bottom);
    }

    /**
     * Orders the four sides as top, left, bottom, right so that boxes can be compared as strings.
     */
    static String d (Box b)
    {
        return Arrays.toString (new double[] {b.top, b.left, b.bottom, b.right});
    }

    /**
     * Joins bounds, margins, frame, size, snap and visibility into one string so that two figures
     * compare in a single assertion.
     */
    static String s (ResizableFigure f)
    {
        return f.getBoundsRect () + d (f.getMargins ()) + d (f.getFrame ()) + f.getWidth () + " " + f.getHeight () + f.isSnapped () + f.isVisible ();
    }

    @Test
    public void foldSizeFrameCopyAndSave () throws Exception
    {
        GraphTree t = new GraphTree ();
        Graph g = new Graph (t);
        ResizableFigure f = new ResizableFigure ();
        RealizerHost.getClassRegistry ().addConfiguration ("x", ResizableFigure.getClassMap ());
        RealizerHost.getClassRegistry ().setRealizer (f, "x");
        Figure p = new Figure (), q = new Figure ();
        p.setRect (50, 60, 40, 20);
        q.setRect (120, 100, 30, 30);
        Node a = t.createNode (f, "a");
        NodeList l = new NodeList (t.createNode (p, "p"));
        l.add (t.createNode (q, "q"));
        g.moveNodes (l, a);
        Box m = new Box (1, 2, 3, 4), fr = new Box (5, 6, 7, 8);
        f.setMargins (m);
        f.setFrame (fr);
        assertEquals (d (m), d (f.getMargins ()));
        assertEquals (d (fr), d (f.getFrame ()));
        // p and q unite to (50, 60, 100, 70), and the figure adds the margins and then the frame
        // around that.
        assertEquals (grow (grow (p.getBoundsRect ().createUnion (q.getBoundsRect ()), m), fr), f.getBoundsRect ());

        f.setRect (0, 0, 300, 250);
        BoundsProvider bp = f.getBoundsAdapter ();
        bp.setAutoScrolling (false);
        bp.setAutoScrolling (true);
        // With the children unchanged, laying out keeps the bounds set just above.
        f.layoutIn (new Rectangle2D.Double (0, 0, -1, -1));
        assertEquals (new Rectangle2D.Double (0, 0, 300, 250), f.getBoundsRect ());
        p.setRect (30, 60, 40, 20);
        f.layoutIn (new Rectangle2D.Double (0, 0, -1, -1));
        // p moved 20 to the left, so the left edge goes from 0 to -20 while the right edge stays
        // at 300, which gives a width of 320.
        assertEquals (new Rectangle2D.Double (-20, 0, 320, 250), f.getBoundsRect ());

        double h = f.getHeight ();
        f.setEndpoints (new Endpoints ()
        {
            public Position getSource ()
            {
                return new Position (150, h - 40);
            }

            public Position getTarget ()
            {
                return null;
            }
        });
        f.setSnapped (true);
        // Snapping keeps x at -20 and the height, and sets the width to 150, the x of the source
        // position.
        assertEquals (new Rectangle2D.Double (-20, 0, 150, h), f.getBoundsRect ());
        assertEquals (150, f.getWidth (), 0);
        bp.setAutoScrolling (false);
        assertEquals (s (f), s ((ResizableFigure) f.createCopy (f)));

        ByteArrayOutputStream bo = new ByteArrayOutputStream ();
        ObjectOutputStream os = new ObjectOutputStream (bo);
        f.write (os);
        // This lone byte 1 after the figure is what the second read meets, and it must be rejected
        // as an unsupported version.
        os.writeByte (1);
        os.flush ();
        ObjectInputStream is = new ObjectInputStream (new ByteArrayInputStream (bo.toByteArray ()));
        ResizableFigure r = new ResizableFigure ();
        r.read (is);
        assertEquals (s (f), s (r));
        try
        {
            r.read (is);
            fail ();
        }
        catch (UnsupportedVersionException e)
        {
        }
    }
}
