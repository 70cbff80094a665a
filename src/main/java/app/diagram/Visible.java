/*
 * Contract for reading and switching an object's visibility flag.
 */
package app.diagram;

public interface Visible {
    boolean isVisible();

    void setVisible(boolean visible);
}
