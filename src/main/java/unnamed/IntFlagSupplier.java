/*
 * Singleton supplier that reads the current measurement flag value and returns it as a boxed
 * Integer, narrowed by an int cast.
 */
package unnamed;

public final class IntFlagSupplier implements FlagSupplier {
    public static final IntFlagSupplier INSTANCE = new IntFlagSupplier();

    @Override // unnamed.FlagSupplier
    public final Object get() {
        FlagSource source = FlagRegistry.SOURCE;
        return Integer.valueOf((int) ((FlagValues) MeasurementFlags.INSTANCE.supplier.get()).getValue());
    }
}
