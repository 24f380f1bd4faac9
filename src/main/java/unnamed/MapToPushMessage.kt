package unnamed

import com.google.firebase.messaging.RemoteMessage

/**
 * The received message's data payload as the app's PushMessage.
 */
fun RemoteMessage.mapToPushMessage(): PushMessage = PushMessage(data)
