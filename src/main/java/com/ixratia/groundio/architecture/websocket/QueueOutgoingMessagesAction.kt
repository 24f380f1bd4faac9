package com.ixratia.groundio.architecture.websocket

import androidx.annotation.Keep
import unnamed.Action
import unnamed.QueueStatus

/**
 * Queue messages the driver sends over the MDT websocket.
 */
@Keep
sealed class QueueOutgoingMessagesAction : Action {
    data class ChangeSettings(val websocketQueueStatusMessage: QueueStatus) : QueueOutgoingMessagesAction()
}
