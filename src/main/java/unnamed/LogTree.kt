/*
 * Forwards Timber output to Crashlytics. Every message goes to the report log at any priority and
 * the tag is dropped; a throwable is recorded as a non-fatal only at ERROR or ASSERT priority.
 */
package unnamed

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

/**
 * Log tree that leaves every message in the crash reports, and records errors that carry a throwable.
 */
class LogTree(private val crashlytics: FirebaseCrashlytics) : Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        crashlytics.log(message)
        if (t != null && priority >= Log.ERROR) crashlytics.recordException(t)
    }

    companion object {
        fun log(message: String) = ErrorReporter.log(message)
    }
}
