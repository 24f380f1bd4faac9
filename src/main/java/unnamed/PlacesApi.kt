/*
 * Declares Retrofit calls that each return an RxJava Single, which emits one parsed body or an
 * error; no request runs until the Single is subscribed. Autocomplete and place details take the
 * same session string.
 */
package unnamed

import com.google.gson.JsonObject
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The address search on the host config's AUTOCOMPLETE host: entries for a query, and the site of
 * a place; both carry the picker's search session. Sites of a type (airports, railway hubs) are
 * searched nearby; a point is looked up (geocode) for the site there.
 */
interface PlacesApi {

    /**
     * Entries come back as raw Gson objects for the caller to read.
     */
    @GET("v1/autocomplete")
    fun autocomplete(@Query("query") query: String, @Query("session") session: String): Single<List<JsonObject>>

    @GET("v1/nearby")
    fun nearby(@Query("type") type: String): Single<SitesResponse>

    @GET("v1/geocode")
    fun geocode(@Query("lat") latitude: Double, @Query("lng") longitude: Double): Single<Autocomplete.Site>

    /**
     * The id fills the {id} path segment, and the session goes in the query string.
     */
    @GET("v1/places/{id}")
    fun placeDetails(@Path("id") placeId: String, @Query("session") session: String): Single<Autocomplete.Site>
}
