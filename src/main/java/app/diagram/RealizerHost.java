/*
 * Figure subclass styled through a RealizerConfiguration held by reference. New hosts take the
 * default configuration of one class-wide registry, and copying another host shares its
 * configuration object rather than duplicating it.
 */
package app.diagram;

import app.tree.graph.BoundsProvider;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.util.Map;

/**
 * A figure styled by a RealizerConfiguration of the one RealizerRegistry.
 */
public class RealizerHost extends Figure {
    static Class nodeStyleClass, edgeStyleClass, labelStyleClass, portStyleClass, arrowStyleClass,
        bendStyleClass, groupStyleClass, edgeLabelStyleClass, selectionStyleClass, decorationStyleClass,
        viewStyleClass, segmentClass, styleTableClass, updaterClass, decoratorClass, modelStyleClass,
        defaultStyleClass;
    private static final RealizerRegistry registry = new RealizerRegistry((EmptyHolder) null);
    /**
     * Field initializers run before every constructor body, the styleMap constructor included, so
     * each host holds the default until something replaces it.
     */
    protected RealizerConfiguration config = registry.getDefaultConfiguration();

    public RealizerHost() {
    }

    public RealizerHost(Figure f) {
        super(f);
        if (f instanceof RealizerHost) {
            // Only another RealizerHost has a configuration to share; any other figure leaves the
            // default in place.
            config = ((RealizerHost) f).config;
        }
    }

    /** A realizer with a configuration of its own, built from styleMap and kept out of the registry. */
    public RealizerHost(String name, Map styleMap) {
        RealizerRegistry.initRealizer(this, name, styleMap);
    }

    public static RealizerRegistry getClassRegistry() {
        return registry;
    }

    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            // Turns the checked exception into an Error, so callers need no throws clause; the
            // message is kept.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    protected void copyFrom(RealizerHost src) {
        config = src.config;
        setRect(src.x, src.y, src.w, src.h);
        setEndpoints(src.getEndpoints());
    }

    /** Lays the figure out again under its configuration. */
    public void updateStyles() {
        // The argument is a scratch rectangle with negative size, and nothing the layout does to
        // it is kept.
        layoutIn(new Rectangle2D.Double(0, 0, -1, -1));
    }

    /** The node style's icon, if it has one. */
    protected double paintIcon(Graphics2D g) {
        return config.nodeStyle != null ? config.nodeStyle.paintIcon(this, g) : 0;
    }

    public void repaint() {
        invalidate();
    }

    /** None without a segment. */
    public BoundsProvider getBoundsAdapter() {
        return null;
    }
}
