/*
 * The title and value views are looked up once, as the holder is built, and kept as fields.
 */
package unnamed

import android.view.View
import android.widget.TextView
import com.ixratia.groundio.R

/** A journey sheet's row: what is given (duration or distance) and its value. */
class JourneyInfoViewHolder(view: View) : BaseViewHolder(view) {
    val titleView: TextView = view.findViewById(R.id.journey_info_title)
    val valueView: TextView = view.findViewById(R.id.journey_info_value)
}
