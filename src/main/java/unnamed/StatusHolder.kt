/*
 * Inflates the status layout and sets it once, at construction. The progress view shows only while
 * loading. The text is set to the message either way, so a null message leaves it empty.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixratia.groundio.R

/** The assistant page's progress while [loading], else its [message]. */
class StatusHolder(parent: ViewGroup, loading: Boolean, message: String?) : LayoutHolder(parent, R.layout.view_assistant_status) {
    init {
        findViewById<View>(R.id.assistant_status_progress).visibility = if (loading) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.assistant_status_text).text = message
    }
}
