/*
 * Keeps named handler configurations. register copies handlers out of a map keyed by handler
 * interface class into a HandlerConfiguration stored under the name. lookup reads one handler back
 * by name and class, and activate attaches a stored configuration to a ConfigurableView. All three
 * work on the shared configs map, and names is a read-only view of its keys. A separate default
 * configuration, holding only a bend handler and a path calculator, is built in the constructor
 * and kept outside configs.
 */
package app.diagram;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ConfigRegistry {

    private final HandlerConfiguration defaultConfig;
    Map configs;
    Set names;

    /**
     * Returns a new map already holding the two handlers that register requires, so callers can
     * add further entries and pass it on.
     */
    public Map createDefaultHandlers() {
        Map map = new HashMap();
        map.put(BendHandler.class, new DefaultBendHandler());
        map.put(PathCalculator.class, new DefaultPathCalculator());
        return map;
    }

    /**
     * Keys must be the exact interface Class objects. An absent key leaves that field null, a
     * value of the wrong type throws ClassCastException, and a name already present is replaced.
     */
    public void register(String name, Map handlers) {
        HandlerConfiguration config = new HandlerConfiguration(name);
        config.painter = (Painter)handlers.get(Painter.class);
        config.bendPainter = (BendPainter)handlers.get(BendPainter.class);
        config.containsTest = (ContainsTest)handlers.get(ContainsTest.class);
        config.intersectionTest = (IntersectionTest)handlers.get(IntersectionTest.class);
        config.boundsCalculator = (BoundsCalculator)handlers.get(BoundsCalculator.class);
        config.pathCalculator = (PathCalculator)handlers.get(PathCalculator.class);
        config.bendCreator = (BendCreator)handlers.get(BendCreator.class);
        config.portHandler = (PortHandler)handlers.get(PortHandler.class);
        config.serializer = (Serializer)handlers.get(Serializer.class);
        config.stateHandler = (StateHandler)handlers.get(StateHandler.class);
        config.bendHandler = (BendHandler)handlers.get(BendHandler.class);
        config.selectionHandler = (SelectionHandler)handlers.get(SelectionHandler.class);
        config.mouseHandler = (MouseHandler)handlers.get(MouseHandler.class);
        config.initializer = (Initializer)handlers.get(Initializer.class);
        config.labelHandler = (LabelHandler)handlers.get(LabelHandler.class);
        config.hotSpotHandler = (HotSpotHandler)handlers.get(HotSpotHandler.class);
        // Checked only after all copying, so a call that fails here stores nothing in configs.
        if(config.pathCalculator == null)
            throw new IllegalArgumentException("Need PathCalculator instance!");
        if(config.bendHandler == null)
            throw new IllegalArgumentException("Need BendHandler instance!");
        configs.put(name, config);
    }

    /**
     * Returns null for an unknown name or for a class that is not one of the sixteen handler
     * interfaces. Matching is by Class identity, so passing the Class of an implementing type
     * finds nothing.
     */
    public Object lookup(String name, Class klass) {
        HandlerConfiguration config = (HandlerConfiguration)configs.get(name);
        return config != null ? (klass == Painter.class ? config.painter : (klass == BendPainter.class ? config.bendPainter : (klass == ContainsTest.class ? config.containsTest : (klass == IntersectionTest.class ? config.intersectionTest : (klass == BoundsCalculator.class ? config.boundsCalculator : (klass == PathCalculator.class ? config.pathCalculator : (klass == BendCreator.class ? config.bendCreator : (klass == PortHandler.class ? config.portHandler : (klass == Serializer.class ? config.serializer : (klass == StateHandler.class ? config.stateHandler : (klass == BendHandler.class ? config.bendHandler : (klass == SelectionHandler.class ? config.selectionHandler : (klass == MouseHandler.class ? config.mouseHandler : (klass == Initializer.class ? config.initializer : (klass == LabelHandler.class ? config.labelHandler : (klass == HotSpotHandler.class ? config.hotSpotHandler : null)))))))))))))))) : null;
    }

    HandlerConfiguration getDefaultConfig() {
        return defaultConfig;
    }

    public void activate(ConfigurableView node, String name) {
        HandlerConfiguration config = (HandlerConfiguration)configs.get(name);
        if (config != null) {
            // A view that already holds this configuration is left alone, so the initializer and
            // the refresh run only when the configuration actually changes.
            if (ConfigurableView.getConfiguration(node) != config) {
                ConfigurableView.setConfiguration(node, config);
                config = ConfigurableView.getConfiguration(node);
                if (config.initializer != null) {
                    config.initializer.initialize(node);
                }
                node.refreshConfiguration();
                if (RuntimeSwitch.enabled) {
                    throw new IllegalArgumentException();
                }
            }
        } else {
            // Unregistered names are rejected rather than ignored.
            throw new IllegalArgumentException();
        }
    }

    public Set getNames() {
        return names;
    }

    /**
     * Removing a name that was never registered does nothing.
     */
    public void unregister(String name) {
        configs.remove(name);
    }

    private ConfigRegistry() {
        defaultConfig = new HandlerConfiguration("DEFAULT");
        defaultConfig.bendHandler = new DefaultBendHandler();
        defaultConfig.pathCalculator = new DefaultPathCalculator();
        configs = new HashMap();
        // An unmodifiable view over the live key set, so getNames reflects later register and
        // unregister calls while callers cannot change it.
        names = Collections.unmodifiableSet(configs.keySet());
    }

    ConfigRegistry(EmptyHolder access) {
        this();
    }
}
