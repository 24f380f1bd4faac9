/*
 * Serializes the store's ride registry state to JSON with the shared Gson and writes it under
 * "ride_registry" in the default preferences.
 */
package unnamed

import com.ixratia.groundio.architecture.ApplicationState

/**
 * Saves what the next launch starts from when the app's activity stops: the ride registry that
 * InitialStateProvider reads back. stop() returns once the write has landed.
 */
class StateLock(private val store: () -> Store<ApplicationState>) {
    fun stop() {
        val json = ErrorMapper2.gson.toJson(store().state.rideRegistryState)
        // commit writes synchronously and blocks the calling thread until the write finishes.
        SharedPreferencesHolder.getPreferences().edit().putString("ride_registry", json).commit()
    }
}
