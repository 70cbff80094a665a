/*
 * Accepts a drag on entry, and a drop, only when the event offers a flavor from DropSupport's
 * supported list, and returns false for every drag-over. It hands the transferable to the owning
 * DropSupport to turn into data.
 */
package app.diagram;

import java.awt.datatransfer.Transferable;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;

/**
 * An {@link AbstractDropHandler} that delegates to its owner.
 */
final class DropTargetHandler extends AbstractDropHandler {

	private final DropSupport owner;
	
	/**
	 * Constructs a new instance for the given <code>owner</code>.
	 */
	private DropTargetHandler(DropSupport owner) {
		this.owner = owner;
	}

	public boolean acceptDragOver(DropTargetDragEvent event) {
		return false;
	}

	public boolean acceptDragEnter(DropTargetDragEvent event) {
		return DropSupport.isAcceptable(event, DropSupport.getSupportedFlavors());
	}

	public boolean acceptDrop(DropTargetDropEvent event) {
		return DropSupport.isAcceptable(event, DropSupport.getSupportedFlavors());
	}

	protected Object convertTransferable(Transferable t) {
		return owner.extractData(t);
	}

	DropTargetHandler(DropSupport owner, EmptyHolder access) {
		this(owner);
	}
}
