/*
 * Places a JTextField on the view's component over an edge's link, filled with the edge's label.
 * While editing, a graph listener attached to the tree watches the edge and a property listener on
 * the view watches for a new tree; both end in cancelEditing. Enter in the field calls
 * commitEditing, which writes the text as the edge label before cancelling.
 */
package app.diagram;

import app.base.Edge;
import app.base.GraphListener;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Rectangle2D;
import javax.swing.JTextField;

/**
 * Edits the label of an edge in a text field over the view; enter commits. Removing the edge or
 * giving the view another tree cancels the editing.
 */
public class InlineEditor {
    private final GraphView view;
    final JTextField field = new JTextField();
    private GraphListener attachment;
    private GraphTree tree;
    private Edge edge;

    public InlineEditor(GraphView view) {
        this.view = view;
        view.addPropertyChangeListener(new EditingCancelListener(this));
        field.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                commitEditing();
            }
        });
    }

    /** Shows the edge's label in the text field at the middle of its link. */
    public void startEditing(Edge edge) {
        // Ending any earlier editing first detaches its listener from the tree it was attached to.
        cancelEditing();
        this.edge = edge;
        // The tree is kept so that cancelEditing detaches from this tree even after the view shows
        // another.
        tree = view.getTree();
        attachment = new EdgeEventListener(this, edge);
        tree.attach(attachment);
        String label = tree.edgeLabelOf(edge);
        field.setText(label != null ? label : "");
        // Negative width marks r as empty for extendBounds. A route centred at (200, 80) at zoom
        // 1.5 puts the 100 by 20 field's corner at (250, 110).
        Rectangle2D r = new Rectangle2D.Double(0, 0, -1, -1);
        tree.linkOf(edge).extendBounds(r);
        double zoom = view.getZoom();
        field.setBounds((int) (r.getCenterX() * zoom) - 50, (int) (r.getCenterY() * zoom) - 10, 100, 20);
        view.getComponent().add(field);
        field.requestFocusInWindow();
    }

    public boolean isEditing() {
        return edge != null;
    }

    /** Sets the edge's label to the text and ends editing. */
    public void commitEditing() {
        if (isEditing()) {
            tree.setEdgeLabel(edge, field.getText());
            cancelEditing();
        }
    }

    /** Ends editing without changing the label. */
    public void cancelEditing() {
        // Also runs when nothing is being edited; then it only removes the field and repaints.
        if (attachment != null) {
            tree.detach(attachment);
            attachment = null;
        }
        edge = null;
        view.getComponent().remove(field);
        view.getComponent().repaint();
    }

    static GraphListener getAttachment(InlineEditor editor) {
        return editor.attachment;
    }

    static void setAttachment(InlineEditor editor, GraphListener listener) {
        editor.attachment = listener;
    }

    /** The edited edge was removed. */
    static void handleEdgeEvent(InlineEditor editor) {
        editor.cancelEditing();
    }
}
