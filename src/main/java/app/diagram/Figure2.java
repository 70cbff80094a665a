package app.diagram;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Defines the interface for paintable figures.
 */
public interface Figure2 {

	/**
	 * Paints the figure using the specified graphics canvas.
	 *
	 * @param g Graphics canvas to paint the figure onto.
	 */
	public void paint(Graphics2D g);

	/**
	 * Returns the bounds of the figure.
	 *
	 * @return Bounds of the figure.
	 */
	public Rectangle getBounds();
}
