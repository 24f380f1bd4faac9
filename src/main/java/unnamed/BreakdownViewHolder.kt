/*
 * Row holder that looks up its title and subtitle views once, at creation.
 */
package unnamed

import android.view.View
import android.widget.TextView
import com.ixratia.groundio.R

class BreakdownViewHolder(view: View) : BaseViewHolder(view) {
    val text: TextView = view.findViewById(R.id.title)
    val subtitle: TextView = view.findViewById(R.id.subtitle)
}
