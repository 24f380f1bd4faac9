/*
 * Accepts push messages that carry both a title and a body. It posts each as an auto-cancelling
 * notification and queues the sound on the callback executor.
 */
package unnamed

import android.content.Context
import androidx.core.app.NotificationCompat

/**
 * Shows a push message that carries a title and a body as a notification on the "important"
 * channel, and plays the ding on the callback executor.
 */
class ScanTask(
    private val context: Context,
    private val audioPlayer: AudioPlayer,
    private val callbacks: CallbackAdapter,
) : RemoteMessageHandler {
    override fun canHandle(message: PushMessage): Boolean =
        message.data.containsKey(KEY_TITLE) && message.data.containsKey(KEY_BODY)

    override fun handle(message: PushMessage) {
        // On Android 8 and later the notification shows only if a channel with the id important
        // exists.
        val notification = NotificationCompat.Builder(context, "important")
            .setSmallIcon(android.R.drawable.ic_dialog_info)
            .setContentTitle(message.data[KEY_TITLE])
            .setContentText(message.data[KEY_BODY])
            .setAutoCancel(true)
            .build()
        // The shared counter is raised before use. From 0 it becomes 1 and the id is 3, so each
        // message gets its own notification id.
        notificationManager(context).notify(++ResourceAttributesParser.notificationCounter + 2, notification)
        callbacks.post { audioPlayer.playDing() }
    }

    companion object {
        const val KEY_TITLE = "title"
        const val KEY_BODY = "body"
    }
}
