/*
 * Adapts the client's last-location task to a Single; Single.create runs subscribe for each
 * subscriber, so each subscription asks the client again.
 */
package unnamed

import android.annotation.SuppressLint
import android.location.Location
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe

/**
 * The device's last known location from the location client; a failed lookup fails the single.
 */
class LocationTask(private val locationClient: LocationClient, private val attempt: Int) :
    SingleOnSubscribe<RxOptional<Location>> {

    /**
     * No permission check happens here, and the lint warning about that is suppressed.
     */
    @SuppressLint("MissingPermission")
    override fun subscribe(emitter: SingleEmitter<RxOptional<Location>>) {
        val task = (locationClient as LocationSource).locationClient.lastLocation
        task.addOnSuccessListener { emitter.onSuccess(RxOptional(it)) }
        // tryOnError drops an error that arrives after the subscriber has gone, instead of passing
        // it to RxJava's global error handler.
        task.addOnFailureListener { emitter.tryOnError(it) }
    }
}
