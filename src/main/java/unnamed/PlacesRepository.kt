package unnamed

import android.content.Context

class PlacesRepository(
    private val context: Context,
) : SessionController {

    private val api: PlacesApi = Services.placesApi

    private val disposables = l50()
    private val dataSource = SiteFormatter.instance

    /**
     * With no blank city the key is "city, address, " with a trailing comma; otherwise it is just
     * the address, or "" if null.
     */
    override fun keyFor(site: Autocomplete.Site): String {
        val city: String? = dataSource.formatName(site)
        val address: String? = dataSource.formatAddress(site)
        return if (city.isNullOrBlank()) address ?: "" else "$city, $address, "
    }

    /**
     * Asks the rides service to resolve the dropoff for this ride and reports the result through
     * callback.
     */
    override fun openFor(
        rideId: String,
        dropoff: Autocomplete.Site,
        callback: (SessionController.Result) -> Unit,
    ) {
        val request = Services.ridesApi.resolveDropoff(rideId, DropoffRequest(dropoff))
        val scheduler = k7.F()
        lm.n(
            disposables,
            g30(request, scheduler).L(
                SessionOpenedConsumer(callback, dropoff),
                SessionErrorConsumer(this, callback, 2)
            )
        )
    }

    override fun openWith(
        reference: Autocomplete.Place,
        query: String?,
        callback: (SessionController.Result) -> Unit,
    ) {
        val request = api.placeDetails(reference.place_id, query).C(k7.F())
        val observer = s80(PlaceSessionConsumer(callback, this), PlaceErrorConsumer(callback, this, 3))
        request.D(observer)
        // The subscription is tracked so close() can dispose of it together with the others.
        lm.n(disposables, observer)
    }

    /**
     * Disposes of every pending request started by openFor and openWith.
     */
    override fun close() {
        disposables.L()
    }
}
