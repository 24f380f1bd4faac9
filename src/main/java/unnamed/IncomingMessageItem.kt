/*
 * A chat list row for an incoming message. It supplies its own layout and view holder, and on bind
 * it fills in the message text and date, then makes links clickable.
 */
package unnamed

import android.text.util.Linkify
import android.view.View
import com.ixratia.groundio.R

internal class IncomingMessageItem(
    val model: IncomingMessageModel,
    id: Long
) : ChatItem(id) {

    override fun getLayoutRes(): Int {
        return R.layout.item_chat_incoming_message
    }

    override fun createViewHolder(itemView: View): ViewHolderBase {
        return IncomingMessageViewHolder(itemView)
    }

    override fun bind(viewHolder: ViewHolderBase, clickListener: ((ListItem<*>, View) -> Unit)?) {
        val holder = viewHolder as IncomingMessageViewHolder
        super.bind(holder, clickListener)
        // Reads the content as text only.
        holder.messageText.text = (model.content as MessageContent.Text).text
        holder.statusText.text = model.date
        // Runs after the text is set, because Linkify scans the view's current text.
        Linkify.addLinks(holder.messageText, Linkify.ALL)
    }
}
