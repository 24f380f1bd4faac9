/*
 * A sealed result type: objects for outcomes that carry no data, and one data class that carries
 * both setting flags.
 */
package unnamed

/**
 * Outcome of the device checks: genuine, or the reason the device is not trusted.
 */
sealed class AutoTimeStatus {
    /**
     * CheckResult reports what is switched off, the inverse of the SettingsDisabled flags, which
     * record what is on.
     */
    interface CheckResult {
        val timeDisabled: Boolean
        val zoneDisabled: Boolean
    }

    object Genuine : AutoTimeStatus()

    /** Remote config asks to treat the device as failing the check. */
    object Remote : AutoTimeStatus()

    object Emulator : AutoTimeStatus()

    object Hooked : AutoTimeStatus()

    /** Automatic time or time zone is switched off in the system settings. */
    data class SettingsDisabled(val autoTime: Boolean, val autoTimezone: Boolean) : AutoTimeStatus(), CheckResult {
        /**
         * For example, autoTime true with autoTimezone false gives timeDisabled false and
         * zoneDisabled true.
         */
        override val timeDisabled: Boolean get() = !autoTime
        override val zoneDisabled: Boolean get() = !autoTimezone
    }
}
