/*
 * bind looks up the three text views on each call rather than keeping them in the holder, which is
 * a plain BaseViewHolder.
 */
package unnamed

import android.view.View
import android.widget.TextView
import com.ixratia.groundio.R

/** The earnings page's row for one journey. */
class JourneyListItem(val journey: JourneyItem, id: Long) : ListItem<BaseViewHolder>(id) {

    override fun getLayoutRes() = journey.layoutRes

    override fun createViewHolder(view: View) = BaseViewHolder(view)

    override fun bind(viewHolder: BaseViewHolder, onClick: ((ListItem<*>, View) -> Unit)?) {
        // The base bind gets the holder and the click callback first; only then are the journey's
        // three texts filled in.
        super.bind(viewHolder, onClick)
        viewHolder.itemView.findViewById<TextView>(R.id.journey_number).text = journey.number
        viewHolder.itemView.findViewById<TextView>(R.id.journey_time).text = journey.time
        viewHolder.itemView.findViewById<TextView>(R.id.journey_total).text = journey.total
    }
}
