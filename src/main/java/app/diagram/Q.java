package app.diagram;

/** The initializer: runs once when a configuration is applied to a view. */
public interface Q {
    void initialize(ConfigurableView view);
}
