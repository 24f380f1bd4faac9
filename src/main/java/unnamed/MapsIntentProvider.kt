/*
 * Both builders accept a null current location, so an intent can be built before any fix is known.
 */
package unnamed

import android.content.Intent
import android.location.Location
import com.google.android.gms.maps.model.LatLng

/**
 * Builds the intents that open a navigator app on a route or a search.
 */
interface MapsIntentProvider {
    fun buildRouteIntent(to: LatLng, location: Location?): Intent

    fun buildSearchIntent(query: String, location: Location?): Intent
}
