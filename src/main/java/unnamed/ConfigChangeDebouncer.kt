package unnamed

import android.app.Application

/**
 * Handed to the session with the application; the session reads nothing from it yet.
 */
class ConfigChangeDebouncer(val app: Application)
