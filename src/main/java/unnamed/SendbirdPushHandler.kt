/*
 * Turns a push whose data carries a JSON payload under the sendbird key into a chat notification
 * action. canHandle checks only for that key. handle parses the payload with Gson and reads the
 * sender name, text and channel URL. It dispatches a ShowNotification through ActionDispatcher2
 * only when the stored driver id occurs within the channel URL; otherwise it logs a warning and
 * dispatches nothing.
 */
package unnamed

import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.notification.NotificationAction
import com.google.gson.JsonParser

/**
 * Handles push notifications for chat news
 */
class SendbirdPushHandler constructor(
        private val resources: ChatNotificationParser,
        private val prefs: SharedPreferencesHolder
) : RemoteMessageHandler {
    override fun handle(remoteMessage: PushMessage) {
        // Without the sendbird entry there is nothing to show, so handle returns quietly.
        val message = remoteMessage.data[KEY_SEND_BIRD] ?: return

        val jsonObject = JsonParser.parseString(message).asJsonObject

        val type = jsonObject[TYPE].asString
        val text = jsonObject[MESSAGE].asString
        val chatName = jsonObject[SENDER].asJsonObject[SENDER_NAME].asString
        // File messages show a fixed localized text instead of the message field.
        val body = if (type == "FILE") {
            resources.context.getString(R.string.chat_notification_photo)
        } else {
            text
        }
        jsonObject[MESSAGE_ID].asLong
        val chatUrl = jsonObject[CHANNEL].asJsonObject[CHAT_URL].asString

        // A null driver id is treated the same as one missing from the channel URL.
        val driverId = prefs.getPreferences().getString(PREF_DRIVER_ID, null)
        val notificationAction = if (driverId != null && chatUrl.contains(driverId)) {
            NotificationAction.ShowNotification(
                    R.string.notification_push_title,
                    chatName,
                    body,
                    NotificationAction.OpenScreen.PassengerChat(chatUrl, true),
                    ++ResourceAttributesParser.notificationCounter + 2,
                    true
            )
        } else {
            AppLogger.warn("Chat notification for unregister driver, chatId = $chatUrl")
            return
        }
        ActionDispatcher2.dispatch(notificationAction)
    }

    override fun canHandle(remoteMessage: PushMessage): Boolean {
        return remoteMessage.data.containsKey(KEY_SEND_BIRD)
    }

    companion object {
        private const val KEY_SEND_BIRD = "sendbird"
        private const val MESSAGE_ID = "message_id"
        private const val TYPE = "type"
        private const val MESSAGE = "message"
        private const val SENDER = "sender"
        private const val CHANNEL = "channel"
        private const val CHAT_URL = "channel_url"
        private const val SENDER_NAME = "name"
        private const val PREF_DRIVER_ID = "driver_id"
    }
}
