package unnamed

/** What an in-app modal shows: an optional image, its title and text, and the action's label. */
data class ModalMessage(
    val imageUrl: String?,
    val title: String?,
    val description: String?,
    val actionText: String?
)
