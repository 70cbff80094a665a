package B.V;

import app.diagram.ActionBase;
import app.diagram.Figure;
import app.diagram.GraphView;

/** The node style: gives the pointer action for a figure in a view. */
public interface cH {
    ActionBase createAction(Figure figure, GraphView view);
}
