/*
 * Finds the camera modal state in the order chats, so the camera screen knows what to show.
 */
package unnamed

import com.ixratia.groundio.architecture.ApplicationState

object ChatImageSelector : Function1<ApplicationState, ModalState.Camera?> {

    /**
     * Current order chat is checked first; the details chat is consulted only when that yields
     * null, such as no chat or a non-Camera modal.
     */
    override fun invoke(state: ApplicationState): ModalState.Camera? {
        return current_order_chat_full_view(state)
            ?: details_order_chat_full_view(state)
    }

    private fun current_order_chat_full_view(state: ApplicationState): ModalState.Camera? {
        return StateSelectors.currentOrderChat(state)?.modalState as? ModalState.Camera
    }

    private fun details_order_chat_full_view(state: ApplicationState): ModalState.Camera? {
        return StateSelectors.detailsChat(state)?.modalState as? ModalState.Camera
    }
}
