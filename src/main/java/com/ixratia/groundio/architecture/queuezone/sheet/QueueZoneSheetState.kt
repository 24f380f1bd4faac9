/*
 * Sheet state is either Queued with a queue status, or Leaving with zone data and optional timer
 * text.
 */
package com.ixratia.groundio.architecture.queuezone.sheet

import androidx.annotation.Keep
import unnamed.QueueStatus
import unnamed.QueueZoneData

@Keep
sealed class QueueZoneSheetState {

    @Keep
    data class Queued(val status: QueueStatus) : QueueZoneSheetState() {

        /**
         * Only status decides equality and the hash, exactly as the generated members would.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Queued) return false

            if (status != other.status) return false

            return true
        }

        override fun hashCode(): Int {
            return status.hashCode()
        }

        override fun toString(): String {
            return "Queued(status=$status)"
        }
    }

    /**
     * Leaving relies on the generated data class members. Because timer defaults to null,
     * Leaving(data) equals Leaving(data, null).
     */
    @Keep
    data class Leaving(
        val data: QueueZoneData,
        val timer: String? = null
    ) : QueueZoneSheetState()
}
