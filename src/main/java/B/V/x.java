package B.V;

/** A style slot of a RealizerConfiguration. */
public interface x {
}
