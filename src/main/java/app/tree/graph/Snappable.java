/*
 * RealizerFactory.update calls setSnapped with whether the node is collapsed.
 */
package app.tree.graph;

/**
 * A figure that can be snapped to its folded size.
 */
public interface Snappable
{
    void setSnapped (boolean flag);
}
