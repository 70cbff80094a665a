/*
 * Keeps elements in doubly linked ListCells and hands the cells out, so callers can walk with
 * next() and insert relative to a cell without searching. first, last and size must agree after
 * every change. All insertions go through insertBefore, and removal finds cells by identity.
 */
package app.util;

/**
 * A doubly linked list whose cells can be used as positions.
 */
public class CellList {
    ListCell first;
    ListCell last;
    int size;

    public ListCell firstCell() {
        return first;
    }

    public int size() {
        return size;
    }

    public void add(Object o) {
        insertBefore(o, null);
    }

    /** The cell holding o, or null. */
    public ListCell findCell(Object o) {
        ListCell c = first;
        // The comparison uses !=, so an equal but distinct object is not found; the first
        // identical element wins.
        while (c != null && c.info != o) {
            c = c.next;
        }
        return c;
    }

    /** Inserts o before cell; a null cell appends. */
    public ListCell insertBefore(Object o, ListCell cell) {
        ListCell c = new ListCell(o);
        c.next = cell;
        // With a null cell the new cell follows last, which is how add appends. Example: in [a,
        // b], inserting x before b's cell links a to x and x to b. The cell must belong to this
        // list, or another list's links are changed.
        c.prev = cell != null ? cell.prev : last;
        // A new cell with no predecessor becomes first; one with no successor becomes last, on the
        // line below.
        if (c.prev != null) c.prev.next = c; else first = c;
        if (cell != null) cell.prev = c; else last = c;
        size++;
        return c;
    }

    /** Inserts o after cell; a null cell prepends. */
    public ListCell insertAfter(Object o, ListCell cell) {
        return insertBefore(o, cell != null ? cell.next : first);
    }

    /** The element at index i, or null when i is out of range. */
    public Object elementAt(int i) {
        ListCell c = first;
        for (int k = 0; c != null && k < i; k++) {
            c = c.next;
        }
        // A negative i skips the loop and is turned into null by the i >= 0 check; an index at or
        // past size ends with c null.
        return i >= 0 && c != null ? c.info : null;
    }

    public boolean remove(Object o) {
        ListCell c = findCell(o);
        if (c == null) return false;
        if (c.prev != null) c.prev.next = c.next; else first = c.next;
        if (c.next != null) c.next.prev = c.prev; else last = c.prev;
        size--;
        return true;
    }

    public void clear() {
        // Cells handed out earlier still point at each other after the list is cleared.
        first = last = null;
        size = 0;
    }
}
