package com.ixratia.groundio.architecture.websocket

import androidx.annotation.Keep
import unnamed.Action

/**
 * Actions of the MDT websocket: messages going out and coming in, disconnects and logout.
 */
@Keep
sealed class WebSocketAction : Action {
    data class SendMessage(val message: MdtMessage) : WebSocketAction()
    data class MessageReceived(val message: MdtMessage) : WebSocketAction()
    data class Disconnect(val reason: DisconnectType) : WebSocketAction()
    object Logout : WebSocketAction()
}
