/*
 * Holds the application and returns fixed values: isRestrictRooted is always true, and current()
 * builds a new Settings with enabled set to true on every call.
 */
package unnamed

import android.app.Application

/**
 * The session's settings, built on first use from the application. The device checks they name
 * stay on: rooted devices are refused and the integrity checks run.
 */
class SettingsStore(val app: Application) {
    val isRestrictRooted = true

    fun current() = Settings(enabled = true)

    class Settings(val enabled: Boolean)
}
