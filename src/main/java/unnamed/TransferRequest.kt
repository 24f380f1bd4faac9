/*
 * status is nullable, and PENDING, written pending, is its only named value.
 */
package unnamed

import java.time.Instant

/**
 * A driver's request to move to another partner: the partner and when the driver leaves.
 */
data class TransferRequest(val status: Status?, val partner: IdNamePair, val left_at: Instant) {
    enum class Status {
        @JsonName("pending") PENDING
    }
}
