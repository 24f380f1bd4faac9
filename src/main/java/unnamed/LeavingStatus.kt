package unnamed

import java.time.Instant

/**
 * As the server sends it: when the driver leaves the queue zone's queue.
 */
data class LeavingStatus(val leaving_at: Instant)
