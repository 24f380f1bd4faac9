/*
 * Chat row showing the typing status; every instance shares id Long.MIN_VALUE.
 */
package unnamed

import android.view.View
import com.ixratia.groundio.R

/** The last chat row while the passenger types. */
class TypingIndicatorItem(private val status: String) : ListItem<TypingIndicatorViewHolder>(Long.MIN_VALUE) {

    override fun getLayoutRes(): Int = R.layout.item_chat_incoming_typing

    override fun createViewHolder(view: View) = TypingIndicatorViewHolder(view)

    override fun bind(viewHolder: TypingIndicatorViewHolder, onClick: ((ListItem<*>, View) -> Unit)?) {
        super.bind(viewHolder, onClick)
        // status is shown as given, with no formatting.
        viewHolder.typingStatus.text = status
    }

    override fun isClickable() = false

    /**
     * Two typing rows are equal exactly when their status texts match.
     */
    override fun equals(other: Any?) = other is TypingIndicatorItem && other.status == status

    override fun hashCode() = status.hashCode()
}
