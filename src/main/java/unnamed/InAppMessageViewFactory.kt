/*
 * Builds views for in-app messages: FULL-type messages get a custom MessageBannerView, and every
 * other type is delegated to the default factory of the library's message manager.
 */
package unnamed

import android.app.Activity
import android.view.View

import com.braze.enums.inappmessage.MessageType
import com.braze.models.inappmessage.IInAppMessage
import com.braze.models.inappmessage.InAppMessageFull
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.braze.ui.inappmessage.IInAppMessageViewFactory as InAppMessageViewProvider

class InAppMessageViewFactory : InAppMessageViewProvider {
    override fun createInAppMessageView(activity: Activity, message: IInAppMessage): View {
        return when (message.messageType) {
            MessageType.FULL -> {
                MessageBannerView(activity).apply {
                    // Assumes every FULL message is an InAppMessageFull; another class would throw
                    // ClassCastException.
                    val fullMessage = message as InAppMessageFull
                    // Blank image URLs, headers and first-button texts become null; only the first
                    // button is used.
                    setMessage(ModalMessage(
                            imageUrl = fullMessage.imageUrl?.takeIf { it.isNotBlank() },
                            title = fullMessage.header?.takeIf { !it.isNullOrBlank() },
                            description = fullMessage.message,
                            actionText = fullMessage.messageButtons.firstOrNull()?.text?.takeIf { !it.isNullOrBlank() }
                    ))
                }
            }
            else -> {
                // Either !! throws NullPointerException if no default factory or view is returned.
                BrazeInAppMessageManager.getInstance()
                        .getDefaultInAppMessageViewFactory(message)!!
                        .createInAppMessageView(activity, message)!!
            }
        }
    }
}
