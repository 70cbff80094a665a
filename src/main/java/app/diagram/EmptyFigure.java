package app.diagram;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * A {@link Figure2} that does not display anything.
 */
class EmptyFigure implements Figure2 {
	public void paint(Graphics2D g) {
	}

	/**
	 * Because of the negative size, isEmpty() is true, and union() with this rectangle returns the
	 * other rectangle unchanged.
	 */
	public Rectangle getBounds() {
		// empty rectangle at the origin with negative size
		return new Rectangle(0, 0, -1, -1);
	}
}
