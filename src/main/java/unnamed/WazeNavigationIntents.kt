package unnamed

import android.content.Intent
import android.location.Location
import android.net.Uri
import com.google.android.gms.maps.model.LatLng

object WazeNavigationIntents : NavigationIntentFactory {

    override fun navigationIntent(destination: LatLng, from: Location?): Intent {
        val point = formatLatLng(destination)
        // Opens Waze navigating straight to the point; the starting location is ignored.
        val uri = Uri.parse("waze://?ll=$point&navigate=yes")
        return Intent(Intent.ACTION_VIEW, uri)
    }

    /**
     * The geo string goes in the q parameter, URL-encoded by the builder; from is unused.
     */
    override fun searchIntent(geoUri: String, from: Location?): Intent {
        val uri = Uri.parse("waze://").buildUpon()
            .appendQueryParameter("q", geoUri)
            .build()
        return Intent(Intent.ACTION_VIEW, uri)
    }

}
