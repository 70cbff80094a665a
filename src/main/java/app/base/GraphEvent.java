/*
 * Carries the source container, a type code and a subject; only classes in this package can build
 * one. The subject is a Node, an Edge or a NodeList, depending on the type.
 */
package app.base;

public class GraphEvent {
    private final Container container;
    private final int type;
    private final Object subject;

    GraphEvent(Container container, int type, Object subject) {
        this.container = container;
        this.type = type;
        this.subject = subject;
    }

    public int getType() {
        return type;
    }

    public Container getContainer() {
        return container;
    }

    public Object getSubject() {
        return subject;
    }
}
