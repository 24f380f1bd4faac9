/*
 * Holds a context and one PriceFormat shared by its users.
 */
package unnamed

import android.content.Context

/** Formats the profile's earnings totals; [defaults] keeps the currency last set on it. */
class EarningsFormatter(val context: Context) {
    val defaults = PriceFormat()
}
