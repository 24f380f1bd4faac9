package unnamed

import android.app.Application

/**
 * The session's settings, built on first use from the application.
 */
class SettingsStore(val app: Application)
