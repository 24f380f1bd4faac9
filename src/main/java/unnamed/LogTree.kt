package unnamed

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Log output that also leaves each message in the crash reports.
 */
class LogTree(private val crashlytics: FirebaseCrashlytics) {

    fun log(message: String) {
        crashlytics.log(message)
        Companion.log(message)
    }

    companion object {
        fun log(message: String) {
            Log.i("Ground", message)
        }
    }
}
