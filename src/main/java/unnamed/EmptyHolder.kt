/*
 * Reuses the assistant status layout for the no-card case: the progress view is removed from the
 * layout and the text is set to the no-card message.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixratia.groundio.R

/** The assistant page while the driver has no card. */
class EmptyHolder(parent: ViewGroup) : LayoutHolder(parent, R.layout.view_assistant_status) {
    init {
        findViewById<View>(R.id.assistant_status_progress).visibility = View.GONE
        findViewById<TextView>(R.id.assistant_status_text).setText(R.string.assistant_no_card)
    }
}
