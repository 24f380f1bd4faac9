/*
 * Chat screen state: connection state, passenger-chat flag and optional chat, all defaulted.
 */
package unnamed

public data class ChatState(public val connectionState: ChatConnectionState = ChatConnectionState.Initial, public val isPassengerHaveChat: Boolean = false, public val chat: ChatState2? = null)
