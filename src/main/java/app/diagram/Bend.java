/*
 * Holds a fixed position on its link and a selection flag; setting the flag always calls the
 * link's notifyChanged, even when the value does not change.
 */
package app.diagram;

/** A bend of a link. */
public class Bend {
    private final Link link;
    private final double x;
    private final double y;
    private boolean selected;

    public Bend(Link link, double x, double y) {
        this.link = link;
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        link.notifyChanged();
    }
}
