/*
 * The constructor attaches a DropTarget to the view's component, with a DropTargetHandler bound to
 * this object. The static helpers test which flavors an event supports, and extractData pulls the
 * string out.
 */
package app.diagram;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;

/**
 * Lets strings be dropped onto a view: each becomes a node labelled with it at the drop point.
 */
public class DropSupport {
    private static final DataFlavor[] FLAVORS = {DataFlavor.stringFlavor};

    public DropSupport(GraphView view) {
        new DropTarget(view.getComponent(), new DropTargetHandler(this, (EmptyHolder) null));
    }

    public static DataFlavor[] getSupportedFlavors() {
        // Returns a clone, so callers cannot change the shared flavor array.
        return FLAVORS.clone();
    }

    public static boolean isAcceptable(DropTargetDragEvent event, DataFlavor[] flavors) {
        // True at the first flavor the event supports; an empty array gives false.
        for (int i = 0; i < flavors.length; i++) {
            if (event.isDataFlavorSupported(flavors[i])) return true;
        }
        return false;
    }

    public static boolean isAcceptable(DropTargetDropEvent event, DataFlavor[] flavors) {
        for (int i = 0; i < flavors.length; i++) {
            if (event.isDataFlavorSupported(flavors[i])) return true;
        }
        return false;
    }

    /** The dropped string, or null when the transferable holds none. */
    public Object extractData(Transferable t) {
        // Any failure, such as an unsupported flavor or an I/O error, yields null instead of an
        // exception.
        try {
            return t.getTransferData(DataFlavor.stringFlavor);
        } catch (Exception e) {
            return null;
        }
    }
}
