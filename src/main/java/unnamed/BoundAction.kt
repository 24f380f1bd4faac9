/*
 * Serves as a mapper from the optional location to the auth API's identify stream. The request it
 * builds carries the observer's number.
 */
package unnamed

import android.location.Location
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/**
 * Identifies [observer]'s phone number through the controller's auth API, with the location found.
 */
class BoundAction(
    private val controller: IdentificationController,
    private val observer: Observer,
    private val attempt: Int
) : Function<RxOptional<Location>, ObservableSource<Identity>> {

    /**
     * An empty optional sends a null position. Otherwise only the latitude and longitude are
     * copied from the location; the rest of the fix is dropped.
     */
    override fun apply(location: RxOptional<Location>): ObservableSource<Identity> =
        controller.authApi.identify(
            IdentifyRequest(observer.number, location.value?.let { GeoPosition(it.latitude, it.longitude) })
        )
}
