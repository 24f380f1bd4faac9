/*
 * Builds view intents for an external maps app's URI scheme, either a driving route to a point or
 * a text search near the user, and each one starts in a fresh task.
 */
package unnamed

import android.content.Intent
import android.location.Location
import android.net.Uri
import com.google.android.gms.maps.model.LatLng

object MapsIntentFactory: MapsIntentProvider {

    override fun buildRouteIntent(to: LatLng, location: Location?): Intent {
        val intent = Intent().setAction(Intent.ACTION_VIEW)
        val from = location?.let(Analytics::toLatLng)
        // Without a known location, the origin before the tilde is left empty.
        val route = if (from == null) "~${latLngToString(to)}" else """${latLngToString(from)}~${latLngToString(to)}"""

        val uri = Uri.parse("yandexmaps://maps.yandex.ru/?rtext=$route&rtt=auto")
        return intent.setData(uri).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }

    override fun buildSearchIntent(query: String, location: Location?): Intent {
        val intent = Intent().setAction(Intent.ACTION_VIEW)
        val userLocation = location?.let(Analytics::toLatLng)
        val content = Uri.parse("yandexmaps://maps.yandex.ru/").buildUpon().appendQueryParameter(
            "text",
            query
        )
        // The ll parameter is added only when a location exists, so searches without one carry
        // just the text.
        if (userLocation != null) {
            content.appendQueryParameter("ll", latLngToString(userLocation))
        }
        val data: Uri = content.build()
        return intent.setData(data).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }

}
