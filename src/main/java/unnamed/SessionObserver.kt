/*
 * Stores each non-empty driver id under driver_id; an empty value leaves the stored id unchanged.
 */
package unnamed

import io.reactivex.rxjava3.functions.Consumer

/**
 * Keeps the signed-in driver's id in the app's preferences, where SendbirdPushHandler matches
 * chat pushes against it.
 */
object SessionObserver : Consumer<RxOptional<String>> {
    const val KEY = "driver_id"

    override fun accept(driverId: RxOptional<String>) {
        val id = driverId.value ?: return
        // apply writes to disk asynchronously.
        SharedPreferencesHolder.getPreferences().edit().putString(KEY, id).apply()
    }
}
