/*
 * Turns the AWT drop callbacks into four questions for the subclass: whether to accept on enter,
 * on drag-over and on drop, and what object the transferable holds. Accepted drags and drops are
 * always copies. On a drop, the object's toString labels a new default-sized node, centred on the
 * drop point in the view's model units. The drop counts as completed whenever convertTransferable
 * gives data.
 */
package app.diagram;

import java.awt.Component;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;

/**
 * A drop target listener that asks its subclass what to accept and what a drop yields, and puts
 * a node labelled with the data at the drop point of the view it was dropped on.
 */
abstract class AbstractDropHandler extends DropTargetAdapter {
    public abstract boolean acceptDragEnter(DropTargetDragEvent event);

    public abstract boolean acceptDragOver(DropTargetDragEvent event);

    public abstract boolean acceptDrop(DropTargetDropEvent event);

    protected abstract Object convertTransferable(Transferable t);

    public void dragEnter(DropTargetDragEvent event) {
        if (acceptDragEnter(event)) event.acceptDrag(DnDConstants.ACTION_COPY); else event.rejectDrag();
    }

    /** A drag-over that is not accepted leaves the answer given on enter standing. */
    public void dragOver(DropTargetDragEvent event) {
        if (acceptDragOver(event)) event.acceptDrag(DnDConstants.ACTION_COPY);
    }

    public void drop(DropTargetDropEvent event) {
        if (!acceptDrop(event)) {
            event.rejectDrop();
            return;
        }
        event.acceptDrop(DnDConstants.ACTION_COPY);
        Object data = convertTransferable(event.getTransferable());
        Component c = event.getDropTargetContext().getComponent();
        if (data != null && c instanceof ViewComponent) {
            GraphView view = ((ViewComponent) c).view;
            Figure f = new Figure();
            // The drop point is divided by the zoom to get model units, then half the figure's
            // size is subtracted to centre it; for example, at zoom 2 a drop at (200, 100) with a
            // 60 by 30 figure places the rect at (70, 35).
            f.setRect(event.getLocation().x / view.getZoom() - f.w / 2, event.getLocation().y / view.getZoom() - f.h / 2, f.w, f.h);
            view.getTree().createNode(f, data.toString());
        }
        event.dropComplete(data != null);
    }
}
