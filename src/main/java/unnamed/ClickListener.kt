package unnamed

import android.view.View
import com.braze.models.inappmessage.IInAppMessageImmersive
import com.braze.models.inappmessage.MessageButton
import com.braze.support.BrazeLogger
import com.ixratia.groundio.architecture.screens.currentorder.details.DetailsAction
import com.ixratia.groundio.architecture.screens.home.profile.settings.partner.PartnerChangeAction
import io.intercom.android.sdk.helpcenter.search.IntercomArticleSearchActivity

/**
 * One listener type for unrelated views. kind selects the branch, and owner must be the matching
 * type or the cast throws.
 */
class ClickListener(
    val owner: Any,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val inAppMessageView = owner as InAppViewImpl
                val inAppMessage = inAppMessageView.message as IInAppMessageImmersive
                val messageButtons: List<MessageButton> = inAppMessage.messageButtons
                // The button's position in the view list picks the message button at the same
                // index, so both lists must keep the same order.
                if (!messageButtons.isEmpty()) {
                    val buttons = inAppMessageView.buttons
                    var i = 0
                    while (i < buttons.size) {
                        if (view.id == buttons[i].id) {
                            val messageButton = messageButtons[i]
                            val listener = inAppMessageView.listener
                            val closable = inAppMessageView.closer
                            val handler = listener as InAppMessageHandler
                            handler.defaultAction(closable, messageButton, inAppMessage)
                            // Stops at the first matching view id. A click from a view not in the
                            // list does nothing.
                            return
                        }
                        i++
                    }
                } else {
                    BrazeLogger.d(
                        InAppViewImpl.TAG,
                        "Cannot create button click listener since this in-app message does not have message buttons.",
                    )
                }
            }
            1 -> {
                val modelHolder = owner as Url
                ActionDispatcher.dispatch(DetailsAction.ShowLegalInfo(modelHolder))
            }
            2 -> {
                val modelHolder = owner as ModelHolder
                ActionDispatcher.dispatch(modelHolder.code)
            }
            3 -> {
                val partnerChangeView = owner as PartnerChangeView
                val text = partnerChangeView.inputField.text.toString()
                ActionDispatcher.dispatch(PartnerChangeAction.SearchPartner(text))
            }
            else -> {
                // Any kind other than 0 to 3 is treated as the help-center search screen.
                val intercomActivity = owner as IntercomArticleSearchActivity
                IntercomArticleSearchActivity.L(intercomActivity, view)
            }
        }
    }
}
