/*
 * Implementers supply the checks and the kill; enforce decides when to kill.
 */
package unnamed

/**
 * The checks an app screen runs against a tampered or debugged environment.
 */
interface IntegrityChecks {
    fun isFeatureEnabled(): Boolean

    fun isDebuggable(): Boolean

    fun detectHooks(): IntegrityResult

    fun killProcess()

    fun isOnTargetScreen(): Boolean

    /** Ends the app when the checks are on and it runs debugged, hooked or beside an app the checks list. */
    fun enforce() {
        // With the feature off, no check runs at all. detectHooks runs only when the app is not
        // debuggable, and the screen check runs only when no hook is found.
        if (isFeatureEnabled() && (isDebuggable() || detectHooks() is IntegrityResult.Detected || isOnTargetScreen())) {
            killProcess()
        }
    }
}
