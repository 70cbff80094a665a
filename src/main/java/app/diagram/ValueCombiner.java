package app.diagram;

/**
 * Combines a value with data from two holders.
 */
public interface ValueCombiner {
	/**
	 * The returned object is the combined result. The value passed in sits between the two
	 * holders.
	 */
	public Object combine(DataHolder dataHolder, Object value, DataHolder lastChild);
}
