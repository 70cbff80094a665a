package app.diagram;

import app.data.ValueAdapter;

/**
 * An {@link ValueAdapter} that returns the same object that is passed in.
 */
class IdentityTransformer extends ValueAdapter {
    private final ProviderHost owner;

    /**
     * Constructor requiring a {@link ProviderHost} owner.
     */
    IdentityTransformer(ProviderHost owner) {
        this.owner = owner;
    }

    /**
     * Returns the given object.
     */
    public Object get(Object value) {
        // No copy is made, so callers get back the very instance they passed in, null included.
        return value;
    }
}
