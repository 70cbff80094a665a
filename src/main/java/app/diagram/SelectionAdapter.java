package app.diagram;

import app.base.Node;
import B.util.BooleanDataMap;

final class SelectionAdapter extends BooleanDataMap {
    private GraphTree model;

    SelectionAdapter(GraphTree tree) {
        model = tree;
    }

    /**
     * Selection state lives only in the model. A key that is not a Node throws
     * ClassCastException.
     */
    public void setElementSelected(Object node, boolean selected) {
        model.setSelected((Node)node, selected);
    }

    public boolean getBool(Object node) {
        return model.isSelected((Node)node);
    }
}
