/*
 * Holds one element and its neighbours. prev and next are package-private, so code outside
 * app.util can only walk forward through next().
 */
package app.util;

/** A cell of a CellList. */
public class ListCell {
    final Object info;
    ListCell prev;
    ListCell next;

    ListCell(Object info) {
        this.info = info;
    }

    public Object getInfo() {
        return info;
    }

    public ListCell next() {
        return next;
    }
}
