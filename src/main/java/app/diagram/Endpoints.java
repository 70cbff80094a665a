package app.diagram;

import B.geom.Position;

/**
 * Provides access to two endpoints.
 */
public interface Endpoints {
    /**
     * Implementations give the source end here and the opposite end through getTarget.
     */
    public Position getSource();
    public Position getTarget();
}
