/*
 * Draws a Drawable in two passes, links first and figures second, so figures cover the links
 * beneath them; a region only filters what gets painted. The same link and figure lists drive
 * bounds measurement and hit testing. The visible flag turns off painting, outline drawing and hit
 * testing, but not measuring.
 */
package app.diagram;

import B.geom.ObjectBounds;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;
import java.util.List;

/**
 * Paints the links and then the figures of a Drawable, and measures them.
 */
public class Renderer implements Paintable, Boundable, Visible {
    private boolean visible = true;
    /**
     * Default context (identity transform, antialiased, fractional metrics) used to measure label
     * widths until setFontContext replaces it.
     */
    private FontRenderContext fontContext = new FontRenderContext(null, true, true);

    public void paint(Drawable graph2D, Graphics2D g) {
        paint(graph2D, g, null);
    }

    /** Paints what meets the region. */
    public void paintRegion(Drawable graph2D, Graphics2D g, double x, double y, double w, double h) {
        paint(graph2D, g, new Rectangle2D.Double(x, y, w, h));
    }

    /** A null region paints everything without testing each link and figure against it. */
    private void paint(Drawable graph2D, Graphics2D g, Rectangle2D region) {
        if (!visible) return;
        List links = graph2D.getLinks();
        for (int i = 0; i < links.size(); i++) {
            Link link = (Link) links.get(i);
            // A link is tested with its own intersects test, while each figure below is tested by
            // its bounds rectangle.
            if (region == null || link.intersects(region)) {
                link.paint(g);
            }
        }
        List figures = graph2D.getFigures();
        for (int i = 0; i < figures.size(); i++) {
            Figure f = (Figure) figures.get(i);
            if (region == null || f.getBoundsRect().intersects(region)) {
                f.paint(g);
            }
        }
    }

    /** Draws only the outlines of the figures that meet the region. */
    public void paintOutline(Drawable graph2D, Graphics2D g, double x, double y, double w, double h) {
        if (!visible) return;
        List figures = graph2D.getFigures();
        // Draws each bounds rectangle rather than the figure's shape, in one fixed colour that
        // stays set on the caller's Graphics afterwards.
        g.setColor(Color.GRAY);
        for (int i = 0; i < figures.size(); i++) {
            Rectangle2D r = ((Figure) figures.get(i)).getBoundsRect();
            if (r.intersects(x, y, w, h)) {
                g.draw(r);
            }
        }
    }

    /** Adds the figures, their labels and the links to boundsRectangle. */
    public void updateBounds(Drawable graph2D, Rectangle2D boundsRectangle) {
        List figures = graph2D.getFigures();
        // Label widths are estimated with this fixed 12-point plain Dialog font and the current
        // font context.
        Font font = new Font(Font.DIALOG, Font.PLAIN, 12);
        for (int i = 0; i < figures.size(); i++) {
            Figure f = (Figure) figures.get(i);
            f.layoutIn(boundsRectangle);
            String label = f.label();
            if (label != null) {
                Rectangle2D r = f.getBoundsRect();
                // Only the label's right end is added, 8 units plus the label width right of the
                // figure's left edge, at its top; for example, a figure at x=10 with a 40-wide
                // label widens the bounds to x=58.
                boundsRectangle.add(r.getX() + 8 + font.getStringBounds(label, fontContext).getWidth(), r.getY());
            }
        }
        List links = graph2D.getLinks();
        for (int i = 0; i < links.size(); i++) {
            ((Link) links.get(i)).extendBounds(boundsRectangle);
        }
    }

    public ObjectBounds getBounds(Drawable graph2D) {
        Rectangle2D r = new Rectangle2D.Double(0, 0, -1, -1);
        updateBounds(graph2D, r);
        return new ObjectBounds(r.getX(), r.getY(), r.getWidth(), r.getHeight());
    }

    /** The bounds grown by the 5 units within which a link is hit. */
    public ObjectBounds getHitBounds(Drawable graph2D) {
        ObjectBounds b = getBounds(graph2D);
        // For example, bounds 0,0,100,50 become -5,-5,110,60.
        return new ObjectBounds(b.x - 5, b.y - 5, b.width + 10, b.height + 10);
    }

    public void setFontContext(Drawable graph2D, FontRenderContext frc) {
        fontContext = frc;
    }

    public boolean containsPoint(Drawable graph2D, double x, double y) {
        // Figures are tried before links, and the first hit ends the search.
        if (!visible) return false;
        List figures = graph2D.getFigures();
        for (int i = 0; i < figures.size(); i++) {
            if (((Figure) figures.get(i)).contains(x, y)) return true;
        }
        List links = graph2D.getLinks();
        for (int i = 0; i < links.size(); i++) {
            if (((Link) links.get(i)).hitTest(x, y)) return true;
        }
        return false;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
