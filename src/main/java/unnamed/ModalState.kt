package unnamed

/**
 * Sheet open over a chat or assistant screen.
 */
sealed class ModalState {
    object Camera : ModalState()

    object Attachment : ModalState()

    object Error : ModalState()
}
