package unnamed

/**
 * A service the driver can take rides for.
 */
data class DriverService(override val id: String? = null, val name: String? = null, val enabled: Boolean = false) : ChatParticipant
