/*
 * Every item reports the same row layout. Because ride is declared in the body, it is left out of
 * the generated equals, hashCode and copy.
 */
package unnamed

import com.ixratia.groundio.R

/** One journey of the earnings page's list: its number, when it ended and what it earned. */
data class JourneyItem(val number: String, val time: String, val total: String) {
    val layoutRes: Int get() = R.layout.item_journey

    /** The ride the journey's sheet shows; not part of the row's identity. */
    var ride: EarningsRide? = null
}
