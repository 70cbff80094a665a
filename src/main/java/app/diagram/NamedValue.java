/*
 * Serializable holder for a single name string, with no behavior.
 */
package app.diagram;

import java.io.Serializable;

final class NamedValue implements Serializable {
    String name;
}
