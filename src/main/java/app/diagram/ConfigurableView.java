/*
 * All instances share one static ConfigRegistry and start with its default HandlerConfiguration.
 * The configuration supplies the path calculator used for routing and an optional serializer for
 * the attached value. The copy constructor shares the source's configuration object but not its
 * value; createCopy combines the value separately.
 */
package app.diagram;

import java.awt.geom.Point2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * A link whose route, value and other behaviour come from a HandlerConfiguration of the
 * ConfigRegistry.
 */
public class ConfigurableView extends Link {
    private static final ConfigRegistry registry = new ConfigRegistry((EmptyHolder) null);
    private HandlerConfiguration config = registry.getDefaultConfig();
    private Object value;

    public ConfigurableView() {
    }

    public ConfigurableView(Link link) {
        super(link);
        if (link instanceof ConfigurableView) {
            config = ((ConfigurableView) link).config;
        }
    }

    public static ConfigRegistry getRegistry() {
        return registry;
    }

    /**
     * Package-level static accessors for reading or swapping a view's configuration;
     * setConfiguration does not re-route, whereas refreshConfiguration does.
     */
    static HandlerConfiguration getConfiguration(ConfigurableView view) {
        return view.config;
    }

    static void setConfiguration(ConfigurableView view, HandlerConfiguration config) {
        view.config = config;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    /** Recomputes the route through the configuration's path calculator. */
    public void refreshConfiguration() {
        updateRoute();
        notifyChanged();
    }

    protected byte computeOrientation(Point2D p1, Point2D p2) {
        // The orientation byte comes straight from the path calculator, which is handed this
        // link's route to work on.
        return config.pathCalculator.calculatePath(this, route, p1, p2);
    }

    /** The copy's value is combined from this view's by the serializer. */
    public Link createCopy(Link link) {
        ConfigurableView copy = new ConfigurableView(link);
        if (link instanceof ConfigurableView && config.serializer != null) {
            // If there is no serializer, or link is not a ConfigurableView, the copy's value stays
            // null.
            copy.value = config.serializer.combineValues(copy, ((ConfigurableView) link).value, this);
        }
        return copy;
    }

    public void writeState(ObjectOutputStream out) throws IOException {
        super.writeState(out);
        // The value is written and read only when a serializer is present, so a stream must be
        // read under a configuration that matches the writer's in having a serializer or not,
        // otherwise the later fields fall out of step.
        if (config.serializer != null) {
            config.serializer.writeValue(this, value, out);
        }
    }

    public void readState(ObjectInputStream in) throws IOException, ClassNotFoundException {
        super.readState(in);
        if (config.serializer != null) {
            value = config.serializer.readValue(this, in);
        }
    }
}
