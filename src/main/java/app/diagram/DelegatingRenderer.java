/*
 * Implements painting, bounds, hit testing, font context and visibility by forwarding each call
 * unchanged to one Renderer built in the constructor, so every result and side effect comes from
 * that renderer.
 */
package app.diagram;

import B.geom.ObjectBounds;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;

public class DelegatingRenderer implements Paintable, Boundable, Visible {
    /**
     * Created once per instance and never replaced, so the visibility flag and any other state sit
     * in the renderer, not here.
     */
    private final Renderer delegate;

    public DelegatingRenderer() {
        delegate = new Renderer();
    }

    public void updateBounds(Drawable graph2D, Rectangle2D boundsRectangle) {
        delegate.updateBounds(graph2D, boundsRectangle);
    }

    public void paint(Drawable graph2D, Graphics2D g) {
        delegate.paint(graph2D, g);
    }

    public void paintRegion(Drawable graph2D, Graphics2D g, double x, double y, double w, double h) {
        delegate.paintRegion(graph2D, g, x, y, w, h);
    }

    public void paintOutline(Drawable graph2D, Graphics2D g, double x, double y, double w, double h) {
        delegate.paintOutline(graph2D, g, x, y, w, h);
    }

    public ObjectBounds getBounds(Drawable graph2D) {
        return delegate.getBounds(graph2D);
    }

    public ObjectBounds getHitBounds(Drawable graph2D) {
        return delegate.getHitBounds(graph2D);
    }

    public void setFontContext(Drawable graph2D, FontRenderContext frc) {
        delegate.setFontContext(graph2D, frc);
    }

    public boolean containsPoint(Drawable graph2D, double x, double y) {
        return delegate.containsPoint(graph2D, x, y);
    }

    public boolean isVisible() {
        return delegate.isVisible();
    }

    public void setVisible(boolean visible) {
        delegate.setVisible(visible);
    }
}
