/*
 * Swing component that paints its GraphView's tree through the view's renderer at the view's zoom,
 * then draws the view's context on top. Pointer events are forwarded to the view only when the
 * component is built as interactive.
 */
package app.diagram;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.JComponent;

/**
 * The component that paints a view; an interactive one also takes the pointer input.
 */
public class ViewComponent extends JComponent {
    final GraphView view;

    public ViewComponent(GraphView view, boolean interactive) {
        this.view = view;
        if (interactive) {
            MouseAdapter mouse = new MouseAdapter() {
                public void mousePressed(MouseEvent e) {
                    ViewComponent.this.view.pressed(e);
                }

                public void mouseDragged(MouseEvent e) {
                    ViewComponent.this.view.dragged(e);
                }

                public void mouseReleased(MouseEvent e) {
                    ViewComponent.this.view.released();
                }

                public void mouseClicked(MouseEvent e) {
                    ViewComponent.this.view.clicked(e);
                }
            };
            // One adapter is registered twice because drag events come only through the motion
            // listener.
            addMouseListener(mouse);
            addMouseMotionListener(mouse);
        }
    }

    public Dimension getPreferredSize() {
        Drawable tree = view.getTree();
        B.geom.ObjectBounds b = view.renderer.getBounds(tree);
        // The size spans from the origin to the far corner of the bounds, scaled by zoom and
        // truncated, plus one pixel; for example, bounds 10,10,90,40 at zoom 2 give 201 by 101.
        return new Dimension((int) ((b.x + b.width) * view.getZoom()) + 1, (int) ((b.y + b.height) * view.getZoom()) + 1);
    }

    protected void paintComponent(Graphics g) {
        // Scales a copy, so the zoom does not stay on the Graphics that Swing passes on; the copy
        // is disposed at the end.
        Graphics2D g2 = (Graphics2D) g.create();
        g2.scale(view.getZoom(), view.getZoom());
        view.renderer.paint(view.getTree(), g2);
        if (view.context != null) {
            view.context.paint(g2);
        }
        g2.dispose();
    }
}
