package unnamed

/**
 * Clicks on the order chat's rows.
 */
sealed class ChatItemAction : OrderAction {
    /** A picture row was tapped: it is shown full size. */
    data class Content(val content: MessageContent) : ChatItemAction()
}
