/*
 * expiresAt adds the lifetime to now, so 12:00:00 plus 3600 seconds gives 13:00:00; with no
 * lifetime it returns null.
 */
package unnamed

import java.time.Instant

/**
 * Token pair as the auth endpoints send it; expires_in is a lifetime in seconds from receipt.
 */
data class UserToken(val token: String, val refresh_token: String?, val expires_in: Long?) {
    fun expiresAt(now: Instant = Instant.now()): Instant? = expires_in?.let { now.plusSeconds(it) }
}
