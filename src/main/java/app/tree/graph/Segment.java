/*
 * Each method takes the ResizableFigure being fitted; bounds reports the area as a Rectangle2D and
 * box as a Box.
 */
package app.tree.graph;

import app.geom.Box;

import java.awt.geom.Rectangle2D;

/**
 * Fits a ResizableFigure around the figures of its node's children.
 */
public interface Segment
{
    void refresh (ResizableFigure figure);

    Rectangle2D bounds (ResizableFigure figure);

    Box box (ResizableFigure figure);
}
