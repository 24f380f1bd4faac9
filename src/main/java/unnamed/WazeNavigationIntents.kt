package unnamed

import android.content.Intent
import android.location.Location
import android.net.Uri
import com.google.android.gms.maps.model.LatLng

object WazeNavigationIntents : MapsIntentProvider {

    override fun buildRouteIntent(destination: LatLng, from: Location?): Intent {
        val point = latLngToString(destination)
        // The point is inserted as-is by string interpolation, while the search query below is
        // encoded by appendQueryParameter.
        val uri = Uri.parse("waze://?ll=$point&navigate=yes")
        return Intent(Intent.ACTION_VIEW, uri)
    }

    override fun buildSearchIntent(geoUri: String, from: Location?): Intent {
        val uri = Uri.parse("waze://").buildUpon()
            .appendQueryParameter("q", geoUri)
            .build()
        return Intent(Intent.ACTION_VIEW, uri)
    }

}
