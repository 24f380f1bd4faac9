/*
 * Each query either cancels any pending search and reports insufficient input, or starts a search
 * whose subscription replaces the last one. Raw JSON entries become Place or Site results and are
 * dispatched together as one DeliverAutocompleteResult.
 */
package unnamed

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.ixratia.commons.geosearch.AutocompleteResult
import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.screens.currentorder.dropoffpicker.catalog.CatalogAction
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.SerialDisposable

/**
 * Searches the address a query names on the AUTOCOMPLETE host and delivers the entries, each made
 * by the mapper [mappers] builds; a query shorter than [MIN_QUERY_LENGTH] is not searched. A new
 * query drops the answer to the one before. The query itself is still reduced into the catalog.
 */
internal class ItemMiddleware(
    mappers: (Function1<Any?, Any?>) -> ItemMapper,
    private val api: PlacesApi = ServiceLocator.placesApi
) : Middleware<CatalogAction.PostQuery> {

    /**
     * The cast assumes each entry is a JSON object; any other entry throws inside map, and the
     * search ends as a Failure.
     */
    private val mapper = mappers { entry -> toAutocomplete(entry as JsonObject) }

    private val request = SerialDisposable()

    override fun handle(action: CatalogAction.PostQuery, state: ApplicationState): Boolean {
        // The query is trimmed first, so "  ab  " counts as two characters and is not searched.
        val query = action.query.trim()
        if (query.length < MIN_QUERY_LENGTH) {
            // Setting null disposes the previous search, so its late answer cannot overwrite this
            // insufficient-input result.
            request.set(null)
            ActionDispatcher.dispatch(CatalogAction.DeliverAutocompleteResult(AutocompleteResult.InsufficientInput))
            return false
        }
        // With no catalog state or no session id, an empty session string is sent.
        val session = CatalogStateSelector(state)?.searchSessionId.orEmpty()
        // Set disposes the search before this one. Both callbacks run on the main thread, and any
        // error becomes a Failure carrying ErrorCode.fromThrowable's code.
        request.set(api.autocomplete(query, session)
            .map { entries -> entries.map { mapper.mapper(it) as Autocomplete } }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { ActionDispatcher.dispatch(CatalogAction.DeliverAutocompleteResult(AutocompleteResult.Success(it))) },
                { ActionDispatcher.dispatch(CatalogAction.DeliverAutocompleteResult(AutocompleteResult.Failure(ErrorCode.fromThrowable(it, 0)))) }
            ))
        return false
    }

    override fun stop() {
        // Disposing here means no result is dispatched once the middleware is stopped.
        request.set(null)
    }

    /** An entry with a place reference is a place; any other is a site. */
    private fun toAutocomplete(entry: JsonObject): Autocomplete =
        if (entry.has("place_id")) GSON.fromJson(entry, Autocomplete.Place::class.java)
        else GSON.fromJson(entry, Autocomplete.Site::class.java)

    companion object {
        const val MIN_QUERY_LENGTH = 3
        private val GSON = Gson()
    }
}
