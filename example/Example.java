/*
 * Builds a six-node GraphTree wrapped in a Graph and registers a "group" configuration. It moves c
 * under group and d under folder, then gives both container figures the group realizer. It links a
 * to b through a bent link and links c to d, then closes only the folder and prints how the
 * folding changed things. Finally it paints a 400 by 400 view into example.png.
 */
import app.base.Node;
import app.base.NodeList;
import app.diagram.BendLink;
import app.diagram.Figure;
import app.diagram.GraphTree;
import app.diagram.GraphView;
import app.diagram.RealizerHost;
import app.tree.graph.Graph;
import app.tree.graph.ResizableFigure;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;

/** Builds a small graph with a group, a folder and a bent link, folds a group and paints it. */
public class Example {
    public static void main(String[] args) throws Exception {
        GraphTree tree = new GraphTree();
        Graph graph = new Graph(tree);
        graph.addStyleListener(ResizableFigure.createListener());
        // The "group" key must be registered here before setRealizer names it on the two container
        // figures below.
        RealizerHost.getClassRegistry().addConfiguration("group", ResizableFigure.getClassMap());

        Node a = tree.createNode(figure(new Figure(), 20, 20), "a");
        Node b = tree.createNode(figure(new Figure(), 220, 140), "b");
        ResizableFigure groupFigure = new ResizableFigure();
        Node group = tree.createNode(figure(groupFigure, 20, 200), "group");
        Node c = tree.createNode(figure(new Figure(), 40, 240), "c");
        ResizableFigure folderFigure = new ResizableFigure();
        Node folder = tree.createNode(figure(folderFigure, 240, 240), "folder");
        Node d = tree.createNode(figure(new Figure(), 260, 280), "d");
        // The children are moved before the realizers are set, so at that point c is the only
        // child of group and d the only child of folder.
        graph.moveNodes(new NodeList(c), group);
        graph.moveNodes(new NodeList(d), folder);
        RealizerHost.getClassRegistry().setRealizer(groupFigure, "group");
        RealizerHost.getClassRegistry().setRealizer(folderFigure, "group");

        BendLink link = new BendLink();
        tree.createEdge(a, b, link);
        link.addBend(50, 155, null, 0);
        System.out.println("bend added on the link: " + (link.addBendAt(150, 155) != null));
        tree.createEdge(c, d);

        // Only the folder is closed, so the printouts can compare it with the still open group;
        // per the printout, d afterwards sits in a container other than tree.
        graph.closeGroup(folder);
        System.out.println("folder closed: " + graph.isCollapsed(folder) + ", snapped " + folderFigure.isSnapped()
                + ", its child now in an inner container: " + (d.getContainer() != tree));
        System.out.println("group stays open: " + graph.isGroupNode(group) + ", parent of c: " + tree.labelOf(graph.getParentNode(c)));

        GraphView view = new GraphView(tree);
        // The component takes the image's size so that its paint covers the whole picture.
        view.getComponent().setSize(400, 400);
        BufferedImage image = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        // The image is filled before the view paints, so areas the view leaves untouched get one
        // even colour.
        g.fillRect(0, 0, 400, 400);
        view.getComponent().paint(g);
        // The graphics context is released before the image is written.
        g.dispose();
        ImageIO.write(image, "png", new File("example.png"));
        System.out.println("painted " + tree.getFigures().size() + " figures and " + tree.getLinks().size() + " links into example.png");
    }

    /**
     * Gives every figure the same 60 by 30 size at the given place and returns the same figure, so
     * it can be passed straight to createNode.
     */
    private static Figure figure(Figure f, double x, double y) {
        f.setRect(x, y, 60, 30);
        return f;
    }
}
