package app.diagram;

import app.base.Edge;
import app.base.GraphEvent;
import app.base.GraphListener;

/**
 * Notifies the owner when an event of type 5 concerns the watched edge.
 */
class EdgeEventListener implements GraphListener {
	
	/**
	 * The watched edge.
	 */
	private final Edge edge;

	/** The owning editor. */
	private final InlineEditor owner;

	/**
	 * Constructor requiring an {@link InlineEditor} owner.
	 */
	EdgeEventListener(InlineEditor owner, Edge edge) {
		this.owner = owner;
		this.edge = edge;
	}

	public void onGraphEvent(GraphEvent ge) {
		// Events of other types are skipped before getSubject is read. A type-5 event with null data
		// throws NullPointerException.
		if (ge.getType() == 5 && ge.getSubject().equals(edge)) {
			InlineEditor.handleEdgeEvent(owner);
		}
	}
}
