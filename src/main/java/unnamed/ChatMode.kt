/*
 * A sealed class of three singleton modes, compared by identity.
 */
package unnamed

/**
 * What a chat is used for.
 */
sealed class ChatMode {
    object None : ChatMode()

    object Regular : ChatMode()

    object Support : ChatMode()
}
