/*
 * Returns raw Lists; each implementation decides the element types.
 */
package app.diagram;

import java.util.List;

/** What a Renderer draws: node figures and links. */
public interface Drawable {
    List getFigures();

    List getLinks();
}
