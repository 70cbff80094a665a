/*
 * Contract for reading and setting a figure's view rectangle and frame box, and its scrolling
 * state.
 */
package app.tree.graph;

import app.geom.Box;

import java.awt.geom.Rectangle2D;

public interface BoundsProvider
{
    void setAutoScrolling (boolean b);

    boolean isScrollable ();

    Rectangle2D getViewBounds ();

    void setBounds (Box t);

    Box getBounds ();
}
