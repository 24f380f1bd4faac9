/*
 * Passes push tokens and messages to Braze. Each message's data map is copied into a Bundle and
 * wrapped in a fresh RemoteMessage, so that Braze's Firebase helpers can first check the message
 * and then show it.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import com.braze.Braze
import com.braze.push.BrazeFirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

/**
 * Braze's push handling: takes the device's push token and shows the pushes Braze sent.
 */
class PushHandlerHolder(private val context: Context) {
    fun sendToken(token: String) {
        Braze.getInstance(context).registeredPushToken = token
    }

    /**
     * This builds its own RemoteMessage, and handle builds another, so the two calls share no
     * object.
     */
    fun canHandle(message: PushMessage): Boolean =
        BrazeFirebaseMessagingService.isBrazePushNotification(remoteMessage(message))

    fun handle(message: PushMessage) {
        BrazeFirebaseMessagingService.handleBrazeRemoteMessage(context, remoteMessage(message))
    }

    private fun remoteMessage(message: PushMessage) =
        RemoteMessage(Bundle().apply { message.data.forEach { (key, value) -> putString(key, value) } })
}
