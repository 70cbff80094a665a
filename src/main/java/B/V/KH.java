/*
 * A single callback, given the RealizerHost whose configuration is being applied.
 */
package B.V;

import app.diagram.RealizerHost;

/** Brings a realizer up to date when its configuration is applied. */
public interface KH {
    void update(RealizerHost r);
}
