/*
 * At startup, initializes Firebase and subscribes to the host_config topic. A failed subscription
 * is only logged.
 */
package unnamed

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging

/**
 * Subscribes the device to the push topic the host configs are sent on, so
 * HostConfigMessageHandler receives them.
 */
object HostConfigInitializer {
    /**
     * The push topic name. It is separate from the data key HostConfigMessageHandler reads,
     * although both strings match.
     */
    const val TOPIC = "host_config"

    fun init(context: Context) {
        // Without the app's Firebase options there is no push service to subscribe with.
        if (FirebaseApp.initializeApp(context) == null) {
            ErrorReporter.warn("no Firebase app: host config pushes off")
            return
        }
        // The subscription completes asynchronously, and a failure is logged without a retry.
        FirebaseMessaging.getInstance().subscribeToTopic(TOPIC).addOnCompleteListener {
            if (!it.isSuccessful) ErrorReporter.e(it.exception, "host config topic subscription failed")
        }
    }
}
