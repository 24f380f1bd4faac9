/*
 * Stores the Application as the preference holder's context, so the holder lives as long as the
 * process; call this before that process reads any preference.
 */
package unnamed

import android.app.Application

/**
 * Sets up the ":upload_logs" process, which runs none of the app's store: only the preferences
 * the log uploader reads.
 */
object LogProcessInitializer {
    fun init(app: Application) {
        SharedPreferencesHolder.context = app
    }
}
