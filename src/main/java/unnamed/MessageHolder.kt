package unnamed

/**
 * An action that carries a message for the user.
 */
interface MessageHolder : Action {
    val message: Message
}
