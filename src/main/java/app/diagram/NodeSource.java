/*
 * Gives one centre point, as Figure does from its bounds.
 */
package app.diagram;

import B.geom.PointD;

/** Something with a centre that a mover can align to. */
interface NodeSource {
    PointD getCenter();
}
