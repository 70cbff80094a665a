/*
 * Subclasses decide in isEnabled whether an event applies to them and act in performAction; the
 * view field stays null until a view assigns it, so clearSelection needs that assignment first.
 */
package app.diagram;

/**
 * A pointer action on a view; the view hands itself on before it calls the action.
 */
public abstract class ActionBase {
    GraphView view;

    public abstract boolean isEnabled(PointerEvent e);

    public abstract void performAction(PointerEvent e);

    /** Unselects every node of the view's tree. */
    protected void clearSelection() {
        view.getTree().unselectAll();
        view.getComponent().repaint();
    }
}
