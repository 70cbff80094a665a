package app.diagram;

import app.base.Edge2;
import B.util.BooleanDataMap;

final class SelectionAdapter extends BooleanDataMap {
    private GraphTree model;

    SelectionAdapter(GraphTree graphtree) {
        model = graphtree;
    }

    /**
     * Selection state lives only in the model. A key that is not an Edge2 throws
     * ClassCastException.
     */
    public void setElementSelected(Object obj, boolean flag) {
        model.setSelected((Edge2)obj, flag);
    }

    public boolean getBool(Object obj) {
        return model.isSelected((Edge2)obj);
    }
}
