/*
 * Holds named style configurations, each built by taking one entry per style type from a caller's
 * map keyed by Class objects. getRealizer finds a configuration by name and returns the member
 * whose type key matches the requested class, or null. setRealizer and initRealizer attach a
 * configuration to a RealizerHost and refresh it: the configuration's updater, if present, runs
 * first, then the host updates its styles and repaints. Each class key is loaded by name on first
 * use and cached in a static field on RealizerHost, shared by every registry.
 */
package app.diagram;

import B.V.*;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class RealizerRegistry {
    /**
     * The shown code never adds it to configurations, so lookups by name reach it only if a caller
     * registers one under that name.
     */
    private final RealizerConfiguration defaultConfiguration = new RealizerConfiguration("DEFAULT");
    /**
     * Maps name to RealizerConfiguration; adding an existing name replaces the older entry.
     */
    Map configurations = new HashMap();
    /**
     * Read-only live view of the map's keys, built once in the constructor: it reflects later adds
     * and removes, but callers cannot change it.
     */
    Set configurationNames;

    /**
     * Each call returns a new, empty HashMap, separate from the registry's own state.
     */
    public Map createMap() {
        return new HashMap();
    }

    /**
     * Field initializers run before this body, so configurations already exists when the view is
     * created.
     */
    private RealizerRegistry() {
        configurationNames = Collections.unmodifiableSet(configurations.keySet());
    }

    /**
     * Style values are read from styleMap now, so later puts into it do not reach the stored
     * entry. Hosts set to an older configuration of the same name keep that object.
     */
    public void addConfiguration(String configurationName, Map styleMap) {
        RealizerConfiguration configuration = RealizerRegistry.createConfiguration(configurationName, styleMap);
        configurations.put(configurationName, configuration);
    }

    /**
     * Returns null both for an unknown name and for a class matching none of the keys below, so
     * null does not tell these apart.
     */
    public Object getRealizer(String configurationName, Class styleClass) {
        RealizerConfiguration config = (RealizerConfiguration) configurations.get(configurationName);
        if (config == null) return null;

        // Each key class is loaded only on first use and then reused; comparison is by identity,
        // so a subclass of a key class matches nothing.
        Class nodeStyleClazz = RealizerHost.nodeStyleClass == null ? (RealizerHost.nodeStyleClass = RealizerHost.loadClass("B.V.cH")) : RealizerHost.nodeStyleClass;
        if (styleClass == nodeStyleClazz) return config.nodeStyle;

        Class edgeStyleClazz = RealizerHost.edgeStyleClass == null ? (RealizerHost.edgeStyleClass = RealizerHost.loadClass("B.V.Ja")) : RealizerHost.edgeStyleClass;
        if (styleClass == edgeStyleClazz) return config.edgeStyle;

        Class labelStyleClazz = RealizerHost.labelStyleClass == null ? (RealizerHost.labelStyleClass = RealizerHost.loadClass("B.V.BD")) : RealizerHost.labelStyleClass;
        if (styleClass == labelStyleClazz) return config.labelStyle;

        Class portStyleClazz = RealizerHost.portStyleClass == null ? (RealizerHost.portStyleClass = RealizerHost.loadClass("B.V.A")) : RealizerHost.portStyleClass;
        if (styleClass == portStyleClazz) return config.portStyle;

        Class arrowStyleClazz = RealizerHost.arrowStyleClass == null ? (RealizerHost.arrowStyleClass = RealizerHost.loadClass("B.V.SF")) : RealizerHost.arrowStyleClass;
        if (styleClass == arrowStyleClazz) return config.arrowStyle;

        Class bendStyleClazz = RealizerHost.bendStyleClass == null ? (RealizerHost.bendStyleClass = RealizerHost.loadClass("B.V.x")) : RealizerHost.bendStyleClass;
        if (styleClass == bendStyleClazz) return config.bendStyle;

        Class groupStyleClazz = RealizerHost.groupStyleClass == null ? (RealizerHost.groupStyleClass = RealizerHost.loadClass("B.V.Yb")) : RealizerHost.groupStyleClass;
        if (styleClass == groupStyleClazz) return config.groupStyle;

        Class edgeLabelStyleClazz = RealizerHost.edgeLabelStyleClass == null ? (RealizerHost.edgeLabelStyleClass = RealizerHost.loadClass("B.V.ix")) : RealizerHost.edgeLabelStyleClass;
        if (styleClass == edgeLabelStyleClazz) return config.edgeLabelStyle;

        Class selectionStyleClazz = RealizerHost.selectionStyleClass == null ? (RealizerHost.selectionStyleClass = RealizerHost.loadClass("B.V.S8")) : RealizerHost.selectionStyleClass;
        if (styleClass == selectionStyleClazz) return config.selectionStyle;

        Class decoStyleClazz = RealizerHost.decorationStyleClass == null ? (RealizerHost.decorationStyleClass = RealizerHost.loadClass("B.V.V8")) : RealizerHost.decorationStyleClass;
        if (styleClass == decoStyleClazz) return config.decorationStyle;

        Class viewStyleClazz = RealizerHost.viewStyleClass == null ? (RealizerHost.viewStyleClass = RealizerHost.loadClass("B.V._P")) : RealizerHost.viewStyleClass;
        if (styleClass == viewStyleClazz) return config.viewStyle;

        Class segmentClazz = RealizerHost.segmentClass == null ? (RealizerHost.segmentClass = RealizerHost.loadClass("B.V.B.m")) : RealizerHost.segmentClass;
        if (styleClass == segmentClazz) return config.segment;

        Class tableClazz = RealizerHost.styleTableClass == null ? (RealizerHost.styleTableClass = RealizerHost.loadClass("B.V.Ym")) : RealizerHost.styleTableClass;
        if (styleClass == tableClazz) return config.styleTable;

        Class updaterClazz = RealizerHost.updaterClass == null ? (RealizerHost.updaterClass = RealizerHost.loadClass("B.V.KH")) : RealizerHost.updaterClass;
        if (styleClass == updaterClazz) return config.updater;

        Class decoratorClazz = RealizerHost.decoratorClass == null ? (RealizerHost.decoratorClass = RealizerHost.loadClass("B.V.Sj")) : RealizerHost.decoratorClass;
        if (styleClass == decoratorClazz) return config.decorator;

        Class modelStyleClazz = RealizerHost.modelStyleClass == null ? (RealizerHost.modelStyleClass = RealizerHost.loadClass("B.V.m")) : RealizerHost.modelStyleClass;
        if (styleClass == modelStyleClazz) return config.modelStyle;

        Class defaultStyleClazz = RealizerHost.defaultStyleClass == null ? (RealizerHost.defaultStyleClass = RealizerHost.loadClass("B.V.Vq")) : RealizerHost.defaultStyleClass;
        if (styleClass == defaultStyleClazz) return config.defaultStyle;

        // Reached for a null styleClass or any class other than the keys above.
        return null;
    }

    RealizerConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }

    /**
     * Unlike getRealizer, an unknown name throws IllegalArgumentException instead of returning
     * null.
     */
    RealizerConfiguration getConfiguration(String configurationName) {
        RealizerConfiguration ac = (RealizerConfiguration) configurations.get(configurationName);
        if (ac == null) {
            throw new IllegalArgumentException("Given configuration for GenericNodeRealizer does not exist: \"" + configurationName + "\"");
        } else {
            return ac;
        }
    }

    public void setRealizer(RealizerHost r, String configurationName) {
        RealizerConfiguration configuration = getConfiguration(configurationName);
        // Identity check: re-applying the same configuration skips the refresh, so updater, style
        // update and repaint run only on a change. An unknown name throws before the host is
        // touched.
        if (r.config != configuration) {
            r.config = configuration;
            refreshRealizer(r);
        }
    }

    public Set getConfigurationNames() {
        return configurationNames;
    }

    /**
     * Hosts already using the removed configuration keep their reference; it just can no longer be
     * found by name. A missing name changes nothing.
     */
    public void removeConfiguration(String configurationName) {
        configurations.remove(configurationName);
    }

    /**
     * r.config must be non-null. The updater runs first, so whatever it changes on the host is in
     * place when updateStyles and repaint run.
     */
    static void refreshRealizer(RealizerHost r) {
        KH updater = r.config.updater;
        if (updater != null) {
            updater.update(r);
        }
        r.updateStyles();
        r.repaint();
    }

    /**
     * Builds a configuration not registered under name, so it is absent from getConfigurationNames
     * and lookups; the refresh runs unconditionally, unlike in setRealizer.
     */
    static void initRealizer(RealizerHost r, String name, Map styleMap) {
        r.config = createConfiguration(name, styleMap);
        refreshRealizer(r);
    }

    /**
     * Each member is the map value for its class key, cast to that type; a missing key yields null
     * and a value of another type throws ClassCastException. E.g. a map holding only a node style
     * leaves every other member null.
     */
    private static RealizerConfiguration createConfiguration(String configurationName, Map styleMap) {
        RealizerConfiguration ac = new RealizerConfiguration(configurationName);
        ac.nodeStyle = (cH) styleMap.get(RealizerHost.nodeStyleClass == null ? (RealizerHost.nodeStyleClass = RealizerHost.loadClass("B.V.cH")) : RealizerHost.nodeStyleClass);
        ac.edgeStyle = (Ja) styleMap.get(RealizerHost.edgeStyleClass == null ? (RealizerHost.edgeStyleClass = RealizerHost.loadClass("B.V.Ja")) : RealizerHost.edgeStyleClass);
        ac.labelStyle = (BD) styleMap.get(RealizerHost.labelStyleClass == null ? (RealizerHost.labelStyleClass = RealizerHost.loadClass("B.V.BD")) : RealizerHost.labelStyleClass);
        ac.portStyle = (A) styleMap.get(RealizerHost.portStyleClass == null ? (RealizerHost.portStyleClass = RealizerHost.loadClass("B.V.A")) : RealizerHost.portStyleClass);
        ac.arrowStyle = (SF) styleMap.get(RealizerHost.arrowStyleClass == null ? (RealizerHost.arrowStyleClass = RealizerHost.loadClass("B.V.SF")) : RealizerHost.arrowStyleClass);
        ac.bendStyle = (x) styleMap.get(RealizerHost.bendStyleClass == null ? (RealizerHost.bendStyleClass = RealizerHost.loadClass("B.V.x")) : RealizerHost.bendStyleClass);
        ac.groupStyle = (Yb) styleMap.get(RealizerHost.groupStyleClass == null ? (RealizerHost.groupStyleClass = RealizerHost.loadClass("B.V.Yb")) : RealizerHost.groupStyleClass);
        ac.edgeLabelStyle = (ix) styleMap.get(RealizerHost.edgeLabelStyleClass == null ? (RealizerHost.edgeLabelStyleClass = RealizerHost.loadClass("B.V.ix")) : RealizerHost.edgeLabelStyleClass);
        ac.selectionStyle = (S8) styleMap.get(RealizerHost.selectionStyleClass == null ? (RealizerHost.selectionStyleClass = RealizerHost.loadClass("B.V.S8")) : RealizerHost.selectionStyleClass);
        ac.decorationStyle = (V8) styleMap.get(RealizerHost.decorationStyleClass == null ? (RealizerHost.decorationStyleClass = RealizerHost.loadClass("B.V.V8")) : RealizerHost.decorationStyleClass);
        ac.viewStyle = (_P) styleMap.get(RealizerHost.viewStyleClass == null ? (RealizerHost.viewStyleClass = RealizerHost.loadClass("B.V._P")) : RealizerHost.viewStyleClass);
        ac.segment = (B.V.B.m) styleMap.get(RealizerHost.segmentClass == null ? (RealizerHost.segmentClass = RealizerHost.loadClass("B.V.B.m")) : RealizerHost.segmentClass);
        ac.styleTable = (Ym) styleMap.get(RealizerHost.styleTableClass == null ? (RealizerHost.styleTableClass = RealizerHost.loadClass("B.V.Ym")) : RealizerHost.styleTableClass);
        ac.updater = (KH) styleMap.get(RealizerHost.updaterClass == null ? (RealizerHost.updaterClass = RealizerHost.loadClass("B.V.KH")) : RealizerHost.updaterClass);
        ac.decorator = (Sj) styleMap.get(RealizerHost.decoratorClass == null ? (RealizerHost.decoratorClass = RealizerHost.loadClass("B.V.Sj")) : RealizerHost.decoratorClass);
        ac.modelStyle = (m) styleMap.get(RealizerHost.modelStyleClass == null ? (RealizerHost.modelStyleClass = RealizerHost.loadClass("B.V.m")) : RealizerHost.modelStyleClass);
        ac.defaultStyle = (Vq) styleMap.get(RealizerHost.defaultStyleClass == null ? (RealizerHost.defaultStyleClass = RealizerHost.loadClass("B.V.Vq")) : RealizerHost.defaultStyleClass);
        return ac;
    }

    /**
     * Delegates to the private constructor, so the key-set view is set up the same way.
     */
    RealizerRegistry(EmptyHolder access) {
        this();
    }
}
