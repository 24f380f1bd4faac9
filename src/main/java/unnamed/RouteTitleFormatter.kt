/*
 * Builds a route row's text from a location. The context parameter of format is not read. If none
 * of line1, full_address, street or house is set, the title is an empty string.
 */
package unnamed

import android.content.Context

/**
 * Turns a route point into its row text: the first address line as title, the second as
 * subtitle; a point with no lines falls back to its full address.
 */
object RouteTitleFormatter {

    fun format(context: Context, point: GioLocation, countryCode: String?): RouteItemText {
        val title = point.line1 ?: point.full_address ?: listOfNotNull(point.street, point.house).joinToString(" ")
        // A subtitle appears only when line1 exists. A trailing ", " plus the country code is
        // trimmed, so "Main St, DE" with DE gives "Main St". With a null code, only a trailing ",
        // " is trimmed.
        val subtitle = if (point.line1 != null) point.line2 else null
        return RouteItemText(title, subtitle?.removeSuffix(", ${countryCode.orEmpty()}"))
    }
}
