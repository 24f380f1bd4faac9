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
}
