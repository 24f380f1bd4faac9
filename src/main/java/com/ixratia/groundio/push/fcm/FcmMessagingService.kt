/*
 * Receives Firebase Cloud Messaging callbacks and forwards each one as an FcmAction through push.
 * A new token becomes NewToken, and an incoming message, converted with mapToPushMessage, becomes
 * MessageReceived.
 */
package com.ixratia.groundio.push.fcm

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import unnamed.FcmAction
import unnamed.mapToPushMessage
import unnamed.push

class FcmMessagingService : FirebaseMessagingService() {

    override fun onNewToken(newToken: String) {
        push { FcmAction.NewToken(newToken) }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        push {
            FcmAction.MessageReceived(
                message = remoteMessage.mapToPushMessage()
            )
        }
    }
}
