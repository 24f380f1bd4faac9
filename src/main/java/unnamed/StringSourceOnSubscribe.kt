/*
 * Each subscription starts a fresh token request and forwards its single outcome to the
 * subscriber.
 */
package unnamed

import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe

/**
 * Asks Firebase Messaging for the device's push token and emits it, or the failure.
 */
internal class StringSourceOnSubscribe(private val source: StringSource) : ObservableOnSubscribe<String> {
    override fun subscribe(emitter: ObservableEmitter<String>) {
        // With no executor given, this listener runs on the main thread.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                emitter.onNext(task.result)
            } else {
                // tryOnError skips the global error handler when the subscriber has already gone.
                emitter.tryOnError(task.exception ?: IllegalStateException("no push token from $source"))
            }
        }
    }
}
