/*
 * Shows a sent text message in the chat list with its status line. Row equality follows the whole
 * message, so a change of send state or status makes the list rebind the row.
 */
package unnamed

import android.view.View
import android.widget.TextView
import com.ixratia.groundio.R

/** Chat row for a driver's text message, with its send status. */
class OutgoingTextItem(val message: OutgoingMessageModel) : ChatItem(message.itemId) {

    override fun getLayoutRes(): Int = R.layout.item_chat_outgoing_message

    override fun createViewHolder(view: View): ViewHolderBase = ViewHolderBase(view)

    override fun bind(viewHolder: ViewHolderBase, onClick: ((ListItem<*>, View) -> Unit)?) {
        super.bind(viewHolder, onClick)
        // Content that is not Text gives a null text, so the row shows an empty message.
        viewHolder.itemView.findViewById<TextView>(R.id.chat_outgoing_message_text).text = (message.content as? MessageContent.Text)?.text
        viewHolder.itemView.findViewById<TextView>(R.id.chat_outgoing_message_status).text = message.status
    }

    /**
     * Equal only for the same message in every field, so a status change counts as a different
     * row.
     */
    override fun equals(other: Any?) = other is OutgoingTextItem && other.message == message

    override fun hashCode() = message.hashCode()
}
