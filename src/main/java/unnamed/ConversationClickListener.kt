/*
 * Stateless, so its one INSTANCE, exposed to Java as a static field through JvmField, can serve
 * every view; each click dispatches the same action.
 */
package unnamed

import android.view.View
import com.ixratia.groundio.architecture.screens.home.support.SupportAction

/**
 * Opens the conversation with support.
 */
class ConversationClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        ActionDispatcher.dispatch(SupportAction.ShowConversation)
    }

    companion object {
        @JvmField
        val INSTANCE = ConversationClickListener()
    }
}
