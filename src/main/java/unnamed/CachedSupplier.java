/*
 * Singleton supplier whose get returns the value of a memoized supplier wrapping a
 * ConstantSupplier around one FeatureConfigImpl made at class load, cast to FeatureConfig.
 */
package unnamed;

public final class CachedSupplier implements ValueSupplier {
    public static final CachedSupplier INSTANCE = new CachedSupplier();

    public final ValueSupplier delegate = Suppliers.memoize(new ConstantSupplier(new FeatureConfigImpl()));

    @Override
    public final Object get() {
        return (FeatureConfig) this.delegate.get();
    }
}
