/*
 * Resolves drop-off choices for a ride. It can post a chosen site as the order's drop-off, or
 * fetch details for an autocomplete place. In both cases it sends Success or Failure to the
 * callback on the main thread. Every subscription goes into one CompositeDisposable, so close
 * cancels all pending requests.
 */
package unnamed

import android.content.Context
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

class PlacesRepository(
    private val context: Context,
) : SessionController {

    private val api: PlacesApi = ServiceLocator.placesApi

    private val disposables = CompositeDisposable()
    private val dataSource = SiteFormatter.instance

    /**
     * With a blank or null city, the key is the address alone, or "" if the address is null.
     * Otherwise the key is "A, B, " for city A and address B, including the trailing separator.
     */
    override fun keyFor(site: Autocomplete.Site): String {
        val city: String? = dataSource.formatName(site)
        val address: String? = dataSource.formatAddress(site)
        return if (city.isNullOrBlank()) address ?: "" else "$city, $address, "
    }

    override fun openSite(
        rideId: String,
        dropoff: Autocomplete.Site,
        callback: (SessionController.Result) -> Unit,
    ) {
        // This request goes through ServiceLocator.driverApi rather than the api field. On
        // success, the callback gets back the same dropoff that was passed in.
        val request = ServiceLocator.driverApi.postOrderDropoff(rideId, DropoffBody(dropoff.position))
        val scheduler = AndroidSchedulers.mainThread()
        disposables.add(
            request.observeOn(scheduler).subscribe(
                { callback(SessionController.Result.Success(dropoff)) },
                { callback(SessionController.Result.Failure(errorMessage(it))) }
            )
        )
    }

    override fun openWith(
        reference: Autocomplete.Place,
        query: String,
        callback: (SessionController.Result) -> Unit,
    ) {
        val request = api.placeDetails(reference.place_id, query).observeOn(AndroidSchedulers.mainThread())
        val observer = request.subscribe(
            { callback(SessionController.Result.Success(it)) },
            { callback(SessionController.Result.Failure(errorMessage(it))) }
        )
        disposables.add(observer)
    }

    override fun close() {
        // clear disposes the current subscriptions but keeps the container usable, so requests
        // made after close still run.
        disposables.clear()
    }
}
