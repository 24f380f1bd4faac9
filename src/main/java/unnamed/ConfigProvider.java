/*
 * Answers each get call by reading Defaults.DEFAULT_CONFIG and then returning the value held by
 * DefaultsProvider.shared.
 */
package unnamed;

public final class ConfigProvider implements ValueProvider {
    public static final ConfigProvider INSTANCE = new ConfigProvider();

    @Override // unnamed.ValueProvider
    public final Object get() {
        DispatcherConfig dispatcherConfig = Defaults.DEFAULT_CONFIG;
        return DefaultsProvider.shared.get().value();
    }
}
