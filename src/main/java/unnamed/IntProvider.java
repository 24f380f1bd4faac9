/*
 * Singleton value provider that reads the current value of Preferences.flags and casts it to int
 * on every call.
 */
package unnamed;

public final class IntProvider implements ValueProvider {
    public static final IntProvider INSTANCE = new IntProvider();

    @Override
    public final Object provide() {
        DispatcherConfig fi = Defaults.config;
        return (int) Preferences.flags.get().getValue();
    }
}
