package unnamed

/**
 * Sheet open over a chat or assistant screen.
 */
sealed class ModalState {
    data class Camera(val content: MessageContent? = null) : ModalState()

    object Attachment : ModalState()

    object Error : ModalState()
}
