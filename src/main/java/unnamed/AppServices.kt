/*
 * Process-wide holders. The executor is built once on first use, and storage() fetches the
 * preferences again on each call.
 */
package unnamed

import android.content.SharedPreferences
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Shared app-wide services for code that holds no component of its own.
 */
object AppServices {
    /**
     * A cached pool starts threads as work arrives and reuses idle ones, with no upper limit on
     * how many run at once.
     */
    private val backgroundExecutor: ExecutorService by lazy { Executors.newCachedThreadPool() }

    /** Runs background work, such as the scan task's callbacks. */
    fun executor(): ExecutorService = backgroundExecutor

    /** The app's default preferences, where the location and journey trackers keep their data. */
    fun storage(): SharedPreferences = SharedPreferencesHolder.getPreferences()
}
