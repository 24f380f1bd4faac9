/*
 * Provider that builds a new store bundle on each get, pulling the context and both data stores
 * from their own providers.
 */
package unnamed;

import android.content.Context;

public final class StoreBundleFactory implements InstanceProvider {
    public final InstanceProvider<Context> contextProvider;
    public final InstanceProvider<DataStore> storeProvider;
    public final InstanceProvider<DataStore> otherStoreProvider;

    public StoreBundleFactory(InstanceProvider<Context> contextProvider, InstanceProvider<DataStore> storeProvider, InstanceProvider<DataStore> otherStoreProvider) {
        this.contextProvider = contextProvider;
        this.storeProvider = storeProvider;
        this.otherStoreProvider = otherStoreProvider;
    }

    @Override // unnamed.InstanceProvider
    public Object get() {
        // The providers are called in the order context, store, other store each time get runs,
        // and no result is cached here.
        return new StoreBundle(this.contextProvider.get(), this.storeProvider.get(), this.otherStoreProvider.get());
    }
}
