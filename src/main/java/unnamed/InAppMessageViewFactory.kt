package unnamed

import android.app.Activity
import android.view.View

import com.braze.enums.inappmessage.MessageType
import com.braze.models.inappmessage.IInAppMessage
import com.braze.models.inappmessage.InAppMessageFull

class InAppMessageViewFactory : InAppMessageViewProvider {
    override fun createView(activity: Activity, message: IInAppMessage): View {
        return when (message.messageType) {
            // Only FULL messages get the custom banner; blank image, header or button texts become
            // null so the banner can omit them.
            MessageType.FULL -> {
                MessageBannerView(activity).apply {
                    // The cast assumes every FULL message is an InAppMessageFull and throws
                    // otherwise.
                    val fullMessage = message as InAppMessageFull
                    this.message = BannerContent(
                            imageUrl = fullMessage.imageUrl?.takeIf { it.isNotBlank() },
                            header = fullMessage.header?.takeIf { !it.isNullOrBlank() },
                            text = fullMessage.message,
                            buttonText = fullMessage.messageButtons.firstOrNull()?.text?.takeIf { !it.isNullOrBlank() }
                    )
                }
            }
            else -> {
                // Other types fall back to the default provider; a missing provider throws via the
                // non-null assertion.
                InAppMessageManager.viewProvider()
                        .providerFor(message)!!
                        .createView(activity, message)
            }
        }
    }
}
