/*
 * A click listener whose job depends on kind. With kind 0 it routes a tap on an in-app message
 * button to that message's lifecycle listener. With kind 1 it dispatches a legal-info action for a
 * Url. owner must match the type kind expects, or the cast throws. Any other kind does nothing.
 */
package unnamed

import android.view.View
import com.braze.models.inappmessage.IInAppMessageImmersive
import com.braze.models.inappmessage.MessageButton
import com.braze.support.BrazeLogger
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper
import com.braze.ui.inappmessage.listeners.IInAppMessageViewLifecycleListener
import com.ixratia.groundio.architecture.screens.currentorder.details.DetailsAction

class ClickListener(
    val owner: Any,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val inAppMessageView = owner as DefaultInAppMessageViewWrapper
                val inAppMessage = inAppMessageView.inAppMessage as IInAppMessageImmersive
                val messageButtons: List<MessageButton> = inAppMessage.messageButtons
                // The tapped view is matched by id against each button view. The i-th view is
                // paired with the i-th MessageButton, so both lists must share order. Only the
                // first match is handled; if none matches, nothing happens.
                if (!messageButtons.isEmpty()) {
                    // Button views are asserted non-null whenever the message has buttons.
                    val buttons = inAppMessageView.buttonViews!!
                    var i = 0
                    while (i < buttons.size) {
                        if (view.id == buttons[i].id) {
                            val messageButton = messageButtons[i]
                            val listener = inAppMessageView.inAppMessageViewLifecycleListener
                            val closable = inAppMessageView.inAppMessageCloser
                            // The closer is passed along so the lifecycle listener can dismiss the
                            // message after the click.
                            val handler = listener as IInAppMessageViewLifecycleListener
                            handler.onButtonClicked(closable, messageButton, inAppMessage)
                            return
                        }
                        i++
                    }
                } else {
                    // A message with no buttons only writes a debug log.
                    BrazeLogger.d(
                        BrazeLogger.getBrazeLogTag(DefaultInAppMessageViewWrapper::class.java),
                        "Cannot create button click listener since this in-app message does not have message buttons.",
                    )
                }
            }
            1 -> {
                val modelHolder = owner as Url
                // The Url owner goes unchanged into ShowLegalInfo.
                ActionDispatcher.dispatch(DetailsAction.ShowLegalInfo(modelHolder))
            }
        }
    }
}
