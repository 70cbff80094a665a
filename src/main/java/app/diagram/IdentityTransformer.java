package app.diagram;

import B.util.ObjectProvider;

/**
 * An {@link ObjectProvider} that returns the same object that is passed in.
 */
class IdentityTransformer extends ObjectProvider {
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
    public Object get(Object obj) {
        // No copy is made, so callers get back the very instance they passed in, null included.
        return obj;
    }
}
