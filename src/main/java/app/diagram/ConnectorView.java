package app.diagram;

/**
 * A {@link ViewComponent} created with the second constructor argument set to false.
 */
public class ConnectorView extends ViewComponent {
	/**
	 * Constructs a new instance with the given graph view.
	 */
	public ConnectorView(GraphView view) {
		// The second ViewComponent argument is always false and callers cannot choose it.
		super(view, false);
	}
}
