/*
 * Wraps a fixed string, which toString returns unchanged.
 */
package app.diagram;

final class NamedToken {
    private final String text;

    NamedToken(String text) {
        this.text = text;
    }

    public String toString() {
        return text;
    }
}
