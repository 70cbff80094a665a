/*
 * The callback that fireGraphEvent calls on every attached listener for each event.
 */
package app.base;

public interface GraphListener {
    void onGraphEvent(GraphEvent event);
}
