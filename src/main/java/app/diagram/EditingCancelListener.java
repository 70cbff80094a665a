package app.diagram;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * A listener that detaches the owner's attachment from the old tree and
 * cancels editing whenever the observed property changes.
 */
class EditingCancelListener implements PropertyChangeListener {
	
	/** The owning editor. */
	private final InlineEditor owner;
	
	/**
	 * Constructor requiring an {@link InlineEditor} owner.
	 */
	EditingCancelListener(InlineEditor owner) {
		this.owner = owner;
	}
	
	public void propertyChange(PropertyChangeEvent event) {
		// Detaches only from an old GraphTree value. The attachment is then cleared so it is never
		// detached twice.
		if (InlineEditor.getAttachment(owner) != null
				&& event.getOldValue() instanceof GraphTree)
		{
			((GraphTree) event.getOldValue()).detach(InlineEditor.getAttachment(owner));
			InlineEditor.setAttachment(owner, null);
		}
		
		// Editing is cancelled on every property change, even when nothing was detached.
		if (owner.isEditing())
		{
			owner.cancelEditing();
		}
	}
}
