/*
 * Holds the queue-zone state, which is either queued with a status or leaving with a status.
 */
package com.ixratia.groundio.architecture.queuezone.socket

import androidx.annotation.Keep
import unnamed.LeavingStatus
import unnamed.QueueStatus

@Keep
sealed class QueueState {

    @Keep
    data class Queued(val status: QueueStatus) : QueueState()

    /**
     * The timer stays null unless a caller supplies its text.
     */
    @Keep
    data class Leaving(val status: LeavingStatus, val timer: String? = null) : QueueState()
}
