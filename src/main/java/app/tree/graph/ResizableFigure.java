/*
 * A figure whose size, frame (offsets and extents) and margins are kept beside the host rectangle
 * and pushed to a configured segment, which is refreshed after each frame or margin change.
 * Snapping fits the host rectangle to the stored size, raised to the endpoint source's minimum;
 * unsnapping copies the host size back. A dirty flag, set by layout and by snapping, makes
 * getBoundsRect refresh the segment before answering. State is serialized as a version byte, then
 * the host's data, then the fields in a fixed order. Static accessors give LayoutBoundsAdapter
 * direct field access.
 */
package app.tree.graph;

import app.diagram.Endpoints;
import app.diagram.Figure;
import app.diagram.RealizerConfiguration;
import app.diagram.RealizerHost;
import app.diagram.StyleRegistry;
import app.geom.Box;
import app.io.UnsupportedVersionException;

import java.awt.Insets;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Map;

public class ResizableFigure extends RealizerHost implements Snappable
{
    private boolean visible = true;
    private boolean snapped;
    private boolean dirty;
    /**
     * Default size is 100 by 80; the margins default to 15 on every side and the frame values to
     * 0.
     */
    private double width = 100.0;
    private double height = 80.0;
    private double offsetX;
    private double offsetY;
    private double extentX;
    private double extentY;
    private double marginLeft = 15.0;
    private double marginTop = 15.0;
    private double marginRight = 15.0;
    private double marginBottom = 15.0;
    /**
     * Set only while layoutIn refreshes the segment, so that refresh cannot re-enter layoutIn.
     */
    private boolean updating;
    /**
     * Created lazily and kept only while a segment is configured; see getBoundsAdapter.
     */
    private LayoutBoundsAdapter boundsAdapter;
    /**
     * Each class is loaded by name on first use in getClassMap and cached here for later calls.
     */
    static Class
        segmentClass, styleTableClass, decorationStyleClass,
        nodeStyleClass, arrowStyleClass, edgeStyleClass, updaterClass;

    public ResizableFigure ()
    {
        setVisible (true);
    }

    /**
     * Copies the template's ResizableFigure state on top of what the host constructor copies;
     * other figure types get only the host's copy.
     */
    public ResizableFigure (Figure template)
    {
        super (template);

        if (template instanceof ResizableFigure)
        {
            copyFrom ((ResizableFigure) template);
        }
    }

    /**
     * Hides the figure, copies the host state, then copies the frame, margins, size and snap
     * state. Visibility is set last, so the figure ends with the source's visibility, while the
     * segment refreshes done by setFrame and setMargins happen with the figure hidden.
     */
    protected void copyFrom (RealizerHost src)
    {
        setVisible (false);
        super.copyFrom (src);

        if (src instanceof ResizableFigure)
        {
            ResizableFigure f = (ResizableFigure) src;

            setFrame (f.getFrame ());
            setMargins (f.getMargins ());
            setWidth (f.getWidth ());
            setHeight (f.getHeight ());
            setSnapped (f.isSnapped ());
            setVisible (f.isVisible ());
        }
    }

    /**
     * Builds a fresh map on each call from the host class registry. The first three classes map to
     * one new DecorationFactory and the other four to one new RealizerFactory. A class that cannot
     * be found raises NoClassDefFoundError via loadClass.
     */
    public static Map getClassMap ()
    {
        Map map = RealizerHost.getClassRegistry ().createMap ();
        StyleRegistry registry = new StyleRegistry ();
        RealizerFactory factory = new RealizerFactory (registry);
        DecorationFactory decorations = new DecorationFactory ();

        map.put (segmentClass == null ? (segmentClass = loadClass ("B.V.B.m")) : segmentClass, decorations);
        map.put (styleTableClass == null ? (styleTableClass = loadClass ("B.V.Ym")) : styleTableClass, decorations);
        map.put (decorationStyleClass == null ? (decorationStyleClass = loadClass ("B.V.V8")) : decorationStyleClass, decorations);
        map.put (nodeStyleClass == null ? (nodeStyleClass = loadClass ("B.V.cH")) : nodeStyleClass, factory);
        map.put (arrowStyleClass == null ? (arrowStyleClass = loadClass ("B.V.SF")) : arrowStyleClass, factory);
        map.put (edgeStyleClass == null ? (edgeStyleClass = loadClass ("B.V.Ja")) : edgeStyleClass, factory);
        map.put (updaterClass == null ? (updaterClass = loadClass ("B.V.KH")) : updaterClass, factory);
        return map;
    }

    public void layoutIn (Rectangle2D bounds)
    {
        // Returns at once while a refresh started here is still running, so a refresh that leads
        // back into this method does not recurse.
        if (updating)
        {
            return;
        }
        if (config.segment != null)
        {
            // The figure is marked dirty before the refresh, and the finally block clears the
            // guard even if the refresh throws.
            setDirty (true);

            try
            {
                updating = true;
                config.segment.refresh (this);
            }
            finally
            {
                updating = false;
            }
        }
        super.layoutIn (bounds);
    }

    public boolean isVisible ()
    {
        return visible;
    }

    public void setVisible (boolean visibility)
    {
        this.visible = visibility;
    }

    public boolean isSnapped ()
    {
        return snapped;
    }

    public boolean isDirty ()
    {
        return dirty;
    }

    public void setDirty (boolean flag)
    {
        this.dirty = flag;
    }

    public double getWidth ()
    {
        return width;
    }

    public void setWidth (double width)
    {
        this.width = width;
    }

    public double getHeight ()
    {
        return height;
    }

    public void setHeight (double height)
    {
        this.height = height;
    }

    public Figure createCopy (Figure model)
    {
        return new ResizableFigure (model);
    }

    /**
     * Does nothing when the flag is unchanged. Any change marks the figure dirty and invalidates
     * it.
     */
    public void setSnapped (boolean flag)
    {
        if (snapped != flag)
        {
            snapped = flag;

            if (flag)
            {
                // Snapping raises the stored size to the endpoint source's minimum, then sets the
                // host rectangle from it. For example, width 100 with a minimum of 120 becomes
                // 120. Without endpoints, the stored size is used as it is.
                Endpoints endpoints = getEndpoints ();

                if (endpoints != null)
                {
                    double minWidth = endpoints.getSource ().getMinWidth ();
                    double minHeight = endpoints.getSource ().getMinHeight ();

                    if (width < minWidth)
                    {
                        width = minWidth;
                    }

                    if (height < minHeight)
                    {
                        height = minHeight;
                    }
                }
                super.setRect (x, y, width, height);

                if (Graph.reentrant)
                {
                    width = w;
                    height = h;
                }
            }
            else
            {
                // Unsnapping copies the host's current w and h into the stored size.
                width = w;
                height = h;
            }
            setDirty (true);
            invalidate ();
        }
    }

    public Rectangle2D.Double getBoundsRect ()
    {
        // A dirty figure has its segment refreshed and is invalidated before the host computes the
        // rectangle.
        if (isDirty ())
        {
            if (config.segment != null)
            {
                config.segment.refresh (this);
                invalidate ();
            }
        }
        return super.getBoundsRect ();
    }

    /**
     * Both getters build new Box objects, so changing a returned box does not change this figure.
     */
    public Box getFrame ()
    {
        return new Box (offsetX, extentX, offsetY, extentY);
    }

    public Box getMargins ()
    {
        return new Box (marginLeft, marginRight, marginTop, marginBottom);
    }

    public static StyleListener createListener ()
    {
        return new StyleUpdater ();
    }

    public BoundsProvider getBoundsAdapter ()
    {
        // The adapter is reused while a segment is configured. Without a segment, the cache is
        // dropped, so a later segment gets a fresh adapter, and the host's adapter is returned
        // instead.
        if (config.segment != null)
        {
            if (boundsAdapter == null)
            {
                boundsAdapter = new LayoutBoundsAdapter (this);
            }
            return boundsAdapter;
        }
        else
        {
            boundsAdapter = null;
            return super.getBoundsAdapter ();
        }
    }

    public void setMargins (Insets margin)
    {
        setMargins (new Box (margin));
    }

    public void setMargins (Box margin)
    {
        marginTop = margin.bottom;
        marginLeft = margin.top;
        marginRight = margin.left;
        marginBottom = margin.right;

        // A configured segment is refreshed after each margin change; setFrame does the same for
        // frames.
        if (config.segment != null)
        {
            config.segment.refresh (this);
        }

    }

    public void setFrame (Insets insets)
    {
        setFrame (new Box (insets));
    }

    public void setFrame (Box frame)
    {
        offsetX = frame.top;
        offsetY = frame.bottom;
        extentY = frame.right;
        extentX = frame.left;

        if (config.segment != null)
        {
            config.segment.refresh (this);
        }
    }

    public void read (final ObjectInputStream s)
            throws IOException, ClassNotFoundException
    {
        // Only version 0 is readable. After the host's data, fields must be read in exactly the
        // order write emits them: visible, height, width, offsetY, extentX, offsetX, extentY, the
        // four margins, then snapped. Other versions throw UnsupportedVersionException.
        byte version = s.readByte ();

        switch (version)
        {
            case 0:
                super.read (s);
                this.visible = s.readBoolean ();
                this.height = s.readDouble ();
                this.width = s.readDouble ();
                this.offsetY = s.readDouble ();
                this.extentX = s.readDouble ();
                this.offsetX = s.readDouble ();
                this.extentY = s.readDouble ();
                this.marginTop = s.readDouble ();
                this.marginRight = s.readDouble ();
                this.marginLeft = s.readDouble ();
                this.marginBottom = s.readDouble ();
                this.snapped = s.readBoolean ();
                break;

            default:
                throw new UnsupportedVersionException ();
        }
    }

    public void write (final ObjectOutputStream s) throws IOException
    {
        // Version 0 is written first so that read can reject other layouts; a new field must be
        // added to both methods at the same position.
        s.writeByte (0);
        super.write (s);
        s.writeBoolean (visible);
        s.writeDouble (height);
        s.writeDouble (width);
        s.writeDouble (offsetY);
        s.writeDouble (extentX);
        s.writeDouble (offsetX);
        s.writeDouble (extentY);
        s.writeDouble (marginTop);
        s.writeDouble (marginRight);
        s.writeDouble (marginLeft);
        s.writeDouble (marginBottom);
        s.writeBoolean (snapped);
    }

    /**
     * Turns a missing class into NoClassDefFoundError, so callers need not catch a checked
     * exception.
     */
    static Class loadClass (String name)
    {
        try
        {
            return Class.forName (name);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError (e.getMessage ());
        }
    }

    /**
     * Static accessors let LayoutBoundsAdapter read and write private state. Several read the same
     * host field (x, w, y or h) under different names, and each setter returns the value it wrote.
     */
    static boolean visibleOf (ResizableFigure figure)
    {
        return figure.visible;
    }

    static RealizerConfiguration configOf (ResizableFigure figure)
    {
        return figure.config;
    }

    static double setExtentYOf (ResizableFigure figure, double value)
    {
        figure.extentY = value;
        return value;
    }

    static double baseXOf (ResizableFigure figure)
    {
        return figure.x;
    }

    static double widthOf (ResizableFigure figure)
    {
        return figure.w;
    }

    static double xOf (ResizableFigure figure)
    {
        return figure.x;
    }

    static double frameWidthOf (ResizableFigure figure)
    {
        return figure.w;
    }

    static double setOffsetXOf (ResizableFigure figure, double value)
    {
        figure.offsetX = value;
        return value;
    }

    static double yOf (ResizableFigure figure)
    {
        return figure.y;
    }

    static double baseYOf (ResizableFigure figure)
    {
        return figure.y;
    }

    static double setOffsetYOf (ResizableFigure figure, double value)
    {
        figure.offsetY = value;
        return value;
    }

    static double frameYOf (ResizableFigure figure)
    {
        return figure.y;
    }

    static double heightOf (ResizableFigure figure)
    {
        return figure.h;
    }

    static double originYOf (ResizableFigure figure)
    {
        return figure.y;
    }

    static double frameHeightOf (ResizableFigure figure)
    {
        return figure.h;
    }

    static double setExtentXOf (ResizableFigure figure, double value)
    {
        figure.extentX = value;
        return value;
    }

    static double frameXOf (ResizableFigure figure)
    {
        return figure.x;
    }

    static double originXOf (ResizableFigure figure)
    {
        return figure.x;
    }

    static boolean setVisibleOf (ResizableFigure figure, boolean visibility)
    {
        figure.visible = visibility;
        return visibility;
    }

    static RealizerConfiguration configForBounds (ResizableFigure figure)
    {
        return figure.config;
    }

    static RealizerConfiguration configForInsets (ResizableFigure figure)
    {
        return figure.config;
    }
}
