package unnamed

import android.content.Context
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.SerialDisposable

/**
 * Loads the sites of a type (the query) near the ride from the address search; a new load or
 * [cancel] drops the answer to the one before.
 */
class NearbySearchApi(context: Context, private val api: PlacesApi = ServiceLocator.placesApi) : SitesLoader {

    private val request = SerialDisposable()

    override fun loadSites(query: String, callback: (SitesLoader.SiteResult) -> Unit) {
        request.set(api.nearby(query).observeOn(AndroidSchedulers.mainThread()).subscribe(
            { callback(SitesLoader.SiteResult.SitesLoaded(it.sites)) },
            { callback(SitesLoader.SiteResult.LoadFailure(errorMessage(it))) }
        ))
    }

    override fun cancel() {
        request.set(null)
    }
}
