package unnamed

/** The preorders screen as shown: notification, its message, the list and the score row. */
data class PreordersViewState(
    val showNotification: Boolean,
    val message: MessageState,
    val preorders: List<Preorder> = emptyList(),
    val showScores: Boolean,
    val score: Int?
)
