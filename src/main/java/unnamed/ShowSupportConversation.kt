/*
 * Each time this zero-argument function is invoked, it dispatches the action that shows the
 * support conversation.
 */
package unnamed

import com.ixratia.groundio.architecture.screens.home.support.SupportAction

object ShowSupportConversation : Function0<Unit> {
    override fun invoke() {
        ActionDispatcher.dispatch(SupportAction.ShowConversation)
    }
}
