package unnamed

import android.content.Context
import java.util.Locale

/**
 * The texts of the map location picker's target: the site's first line (or the address [addressOf]
 * finds) as title, the coordinates as subtitle, and the go-to-pin text for a bare pin.
 */
class LocationPicker(
    val context: Context,
    private val goToPinText: Int,
    private val addressOf: ((GeoPoint) -> String?)?
) {
    companion object {
        /**
         * Reading this before it is assigned throws UninitializedPropertyAccessException.
         */
        lateinit var instance: LocationPicker
    }

    /**
     * Null when the site has no first line and addressOf is either absent or finds nothing.
     */
    fun titleFor(target: PickerTarget.LocationTarget): String? = target.site.line1 ?: addressOf?.invoke(target.cameraAnchor)

    /**
     * Locale.US keeps a decimal point on every device: 51.5073509, -0.1277583 gives "51.50735,
     * -0.12776".
     */
    fun subtitleFor(target: PickerTarget.LocationTarget): String =
        String.format(Locale.US, "%.5f, %.5f", target.cameraAnchor.latitude, target.cameraAnchor.longitude)

    /**
     * goToPinText is a string resource id, resolved each time this is called.
     */
    fun getGoToPinText(): String = context.getString(goToPinText)
}
