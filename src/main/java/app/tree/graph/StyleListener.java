/*
 * GraphTreeModel implements this and rebuilds its tree on every event.
 */
package app.tree.graph;

/**
 * Hears the GraphChangeEvents of a Graph.
 */
public interface StyleListener
{
    void onStyleEvent (GraphChangeEvent event);
}
