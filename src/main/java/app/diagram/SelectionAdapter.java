package app.diagram;

import app.base.Node;
import B.util.BooleanDataMap;

final class SelectionAdapter extends BooleanDataMap {
    private GraphTree model;

    SelectionAdapter(GraphTree graphtree) {
        model = graphtree;
    }

    /**
     * Selection state lives only in the model. A key that is not a Node throws
     * ClassCastException.
     */
    public void setElementSelected(Object obj, boolean flag) {
        model.setSelected((Node)obj, flag);
    }

    public boolean getBool(Object obj) {
        return model.isSelected((Node)obj);
    }
}
