/*
 * Each instance creates its own provider at construction and passes itself to that provider.
 */
package app.diagram;

import app.data.ValueAdapter;

/** Owns the provider that hands objects back unchanged. */
class ProviderHost {
    final ValueAdapter provider = new IdentityTransformer(this);
}
