package app.diagram;

/** A holder of data for a ValueCombiner. */
public interface DataHolder {
}
