/*
 * Lets a configuration prepare the view it is applied to.
 */
package app.diagram;

/** The initializer: runs once when a configuration is applied to a view. */
public interface Initializer {
    void initialize(ConfigurableView view);
}
