/*
 * Wraps one boolean SharedPreferences entry: the first getValue reads it, falling back to the
 * default, and caches it; setValue queues an asynchronous apply write and updates the cache.
 */
package unnamed;

import android.content.SharedPreferences;

public final class BooleanPreference {
    public final PreferencesHolder store;
    public final String key;
    public final boolean defaultValue;
    public boolean value;
    public boolean loaded;

    public BooleanPreference(PreferencesHolder store, String key, boolean defaultValue) {
        this.store = store;
        Preconditions2.checkNotNull(key);
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public final boolean getValue() {
        if (!loaded) {
            loaded = true;
            value = store.getPreferences().getBoolean(key, defaultValue);
        }
        return value;
    }

    /**
     * loaded is left as is, so a later first read still goes to the store, which apply has already
     * updated in memory.
     */
    public final void setValue(boolean value) {
        SharedPreferences.Editor editor = store.getPreferences().edit();
        editor.putBoolean(key, value);
        editor.apply();
        this.value = value;
    }
}
