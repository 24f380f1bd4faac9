/*
 * Wraps queue status changes as screen actions for entering, updating, leaving and having left the
 * queue.
 */
package com.ixratia.groundio.architecture.queuezone.socket

import androidx.annotation.Keep
import unnamed.LeavingStatus
import unnamed.LeftStatus
import unnamed.QueueStatus
import unnamed.ScreenAction

@Keep
sealed class QueueAction : ScreenAction {

    @Keep
    data class Enter(val status: QueueStatus) : QueueAction()

    @Keep
    data class Update(val status: QueueStatus) : QueueAction()

    /**
     * Leaving and Left carry their own status types, while Enter and Update share QueueStatus.
     */
    @Keep
    data class Leaving(val status: LeavingStatus) : QueueAction()

    @Keep
    data class Left(val status: LeftStatus) : QueueAction()
}
