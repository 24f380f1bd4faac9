/*
 * Gives the order chat's connection seven states, each a singleton object, so a when over them can
 * be exhaustive.
 */
package unnamed

/**
 * Connection of the order chat.
 */
sealed class ChatConnectionState {
    object Initial : ChatConnectionState()

    object Idle : ChatConnectionState()

    object Initialized : ChatConnectionState()

    object Connecting : ChatConnectionState()

    object Connected : ChatConnectionState()

    object Disconnected : ChatConnectionState()

    object Terminated : ChatConnectionState()
}
