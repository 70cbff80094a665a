/*
 * Extends the base container with side maps from nodes to figures and labels and from edges to
 * links and labels, plus a set of selected nodes. Figures and links are bound when nodes and edges
 * are created here, and every label change repaints each GraphView in views, a list that
 * GraphView.setTree keeps. The lists of figures and links follow the container's own node and edge
 * order.
 */
package app.diagram;

import app.base.Container;
import app.base.Edge;
import app.base.Node;
import app.base.EdgeCursor;
import app.base.NodeIterator;
import app.base.NodeList;
import B.util.BooleanDataMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A graph whose nodes have figures and labels and whose edges have links and labels.
 */
public class GraphTree extends Container implements Drawable {
    private final Map figures = new HashMap();
    private final Map labels = new HashMap();
    private final Map links = new HashMap();
    private final Map edgeLabels = new HashMap();
    private final Set selected = new HashSet();
    private final BooleanDataMap selection = new SelectionAdapter(this);
    /**
     * Holds GraphView objects; GraphView.setTree adds a view here and removes it from the tree it
     * showed before.
     */
    final List views = new ArrayList();

    public Container createContainer() {
        return new GraphTree();
    }

    /** Creates a node shown by figure. */
    public Node createNode(Figure figure, String label) {
        Node node = createNode();
        // The back reference lets the figure find this tree for its label and its repaints.
        figure.node = node;
        figures.put(node, figure);
        labels.put(node, label);
        repaint();
        return node;
    }

    public Edge createEdge(Node source, Node target) {
        return createEdge(source, target, new BendLink());
    }

    public Edge createEdge(Node source, Node target, Link link) {
        Edge edge = super.createEdge(source, target);
        // If a node has no figure here, that end of the link is null and the link builds no route.
        link.source = figureOf(source);
        link.target = figureOf(target);
        link.edge = edge;
        links.put(edge, link);
        return edge;
    }

    /** The moved nodes keep their figures and labels, and the edges that go along their links. */
    public void moveNodes(NodeList list, Container target) {
        if (target instanceof GraphTree) {
            GraphTree tree = (GraphTree) target;
            // The entries are copied into the target's maps before the base class moves the nodes;
            // every edge at a moved node is copied, including one whose other end stays behind.
            for (NodeIterator it = list.iterator(); it.hasNext(); ) {
                Node node = it.next();
                tree.figures.put(node, figures.get(node));
                tree.labels.put(node, labels.get(node));
                for (EdgeCursor c = node.getEdges(); c.hasNext(); ) {
                    Object edge = c.next();
                    tree.links.put(edge, links.get(edge));
                    tree.edgeLabels.put(edge, edgeLabels.get(edge));
                }
            }
        }
        super.moveNodes(list, target);
    }

    public Figure figureOf(Node node) {
        return (Figure) figures.get(node);
    }

    public String labelOf(Node node) {
        return (String) labels.get(node);
    }

    public void setLabel(Node node, String label) {
        labels.put(node, label);
        repaint();
    }

    public Link linkOf(Edge edge) {
        return (Link) links.get(edge);
    }

    public String edgeLabelOf(Edge edge) {
        return (String) edgeLabels.get(edge);
    }

    public void setEdgeLabel(Edge edge, String label) {
        edgeLabels.put(edge, label);
        repaint();
    }

    public boolean isSelected(Node node) {
        return selected.contains(node);
    }

    /**
     * Only the set changes; no repaint follows.
     */
    public void setSelected(Node node, boolean flag) {
        if (flag) {
            selected.add(node);
        } else {
            selected.remove(node);
        }
    }

    public void unselectAll() {
        selected.clear();
    }

    public BooleanDataMap getSelection() {
        return selection;
    }

    /** The figures of the nodes, in creation order. */
    public List getFigures() {
        List list = new ArrayList();
        // Nodes without a figure are skipped; GraphView.figureAt scans this list from the end, so
        // a later node counts as on top.
        for (NodeIterator it = nodes(); it.hasNext(); ) {
            Object f = figures.get(it.next());
            if (f != null) list.add(f);
        }
        return list;
    }

    public List getLinks() {
        List list = new ArrayList();
        for (EdgeCursor c = edges(); c.hasNext(); ) {
            Object l = links.get(c.next());
            if (l != null) list.add(l);
        }
        return list;
    }

    /** Repaints the views that show this tree. */
    public void repaint() {
        for (int i = 0; i < views.size(); i++) {
            ((GraphView) views.get(i)).getComponent().repaint();
        }
    }
}
