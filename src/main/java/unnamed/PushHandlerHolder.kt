package unnamed

import android.app.Application
import io.intercom.android.sdk.push.IntercomPushClient

/**
 * The support messenger's push handling: takes the device's push token and shows the pushes
 * meant for it.
 */
class PushHandlerHolder(private val application: Application) {
    private val client = IntercomPushClient()

    fun sendToken(token: String) {
        client.sendTokenToIntercom(application, token)
    }

    fun canHandle(message: PushMessage): Boolean = client.isIntercomPush(message.data)

    fun handle(message: PushMessage) {
        client.handlePush(application, message.data)
    }
}
