package unnamed

import android.content.Context
import android.location.Location
import com.google.android.gms.maps.model.LatLng
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Sends analytics events to the registered trackers, each event with the targets it is meant for.
 */
object Analytics {
    val instance: Analytics get() = this
    val tracker: Analytics get() = this
    val logger: Analytics get() = this
    val shared: Analytics get() = this

    val trackers: MutableList<AnalyticsTracker> = CopyOnWriteArrayList()

    /**
     * Null properties and null property values are sent as no property; an empty target list
     * sends nothing.
     */
    fun track(event: String, parameters: Map<String, Any?>?, source: Collection<AnalyticsSource>) {
        if (source.isEmpty()) return
        val properties = parameters.orEmpty().filterValues { it != null }.mapValues { it.value!! }
        val options = Options(source.toSet())
        trackers.forEach { it.track(event, properties, options) }
    }

    fun logEvent(str: String, props: Map<String, Any?>?, params: Collection<AnalyticsSource>) =
        track(str, props, params)

    fun trackEvent(event: String, props: Map<String, Any?>?, targets: Collection<AnalyticsSource>) =
        track(event, props, targets)

    /** Any status other than [AutoTimeStatus.Genuine] settles the device check. */
    fun isConclusive(status: AutoTimeStatus): Boolean = status != AutoTimeStatus.Genuine

    @JvmStatic
    fun shouldDisconnect(status: AutoTimeStatus): Boolean = isConclusive(status)

    @JvmStatic
    fun toLatLng(location: Location): LatLng = LatLng(location.latitude, location.longitude)

    @JvmStatic
    fun toLatLng(point: GeoPoint): LatLng = LatLng(point.latitude, point.longitude)

    @JvmStatic
    fun toCoordinates(point: GeoPoint): LatLng = toLatLng(point)

    @JvmStatic
    fun toGeoPoint(latLng: LatLng): GeoPoint = GeoPoint(latLng.latitude, latLng.longitude)

    @JvmStatic
    fun fromLatLng(latLng: LatLng): GeoPoint = toGeoPoint(latLng)

    @JvmStatic
    fun toPoint(location: Location): GeoPoint = GeoPoint(location.latitude, location.longitude)

    /** A location with only the coordinates set, from no provider. */
    @JvmStatic
    fun toLocation(latLng: LatLng): Location = Location("").apply {
        latitude = latLng.latitude
        longitude = latLng.longitude
    }

    /** The locale the app's resources are shown in. */
    fun currentLocale(context: Context): Locale = context.resources.configuration.locales[0]
}
