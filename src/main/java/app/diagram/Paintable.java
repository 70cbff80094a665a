/*
 * Contract for drawing a Drawable's contents in full, inside a given region or as outlines only,
 * and for setting the font context used when measuring text.
 */
package app.diagram;

import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;

public interface Paintable {
    void paint(Drawable graph2D, Graphics2D g);

    void paintRegion(Drawable graph2D, Graphics2D g, double x, double y, double w, double h);

    void paintOutline(Drawable graph2D, Graphics2D g, double x, double y, double w, double h);

    void setFontContext(Drawable graph2D, FontRenderContext frc);
}
