/*
 * Two operations per figure: one builds the ActionBase a GraphView uses for pointer input on that
 * figure, the other paints its icon.
 */
package B.V;

import app.diagram.ActionBase;
import app.diagram.Figure;
import app.diagram.GraphView;

import java.awt.Graphics2D;

/** The node style: gives the pointer action for a figure in a view and paints its icon. */
public interface cH {
    ActionBase createAction(Figure figure, GraphView view);

    /** Paints the figure's icon at its top left and returns the icon's width. */
    double paintIcon(Figure figure, Graphics2D g);
}
