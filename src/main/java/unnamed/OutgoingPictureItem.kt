/*
 * Shows the driver's sent picture in the chat list and loads the image into the row's picture
 * view. Equality follows the whole message, so a row is rebound when its send state or status text
 * changes.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ixratia.groundio.R

/** Chat row for a driver's picture, with its send status. */
class OutgoingPictureItem(val message: OutgoingMessageModel, private val imageLoader: ImageLoader) : ChatItem(message.itemId) {

    override fun getLayoutRes(): Int = R.layout.item_chat_outgoing_picture

    override fun createViewHolder(view: View): ViewHolderBase = ViewHolderBase(view)

    override fun bind(viewHolder: ViewHolderBase, onClick: ((ListItem<*>, View) -> Unit)?) {
        super.bind(viewHolder, onClick)
        // The url is null whenever the content is not an Image, and that null is handed to the
        // image loader.
        imageLoader.load((message.content as? MessageContent.Image)?.url).into(viewHolder.itemView.findViewById<ImageView>(R.id.chat_outgoing_picture))
        viewHolder.itemView.findViewById<TextView>(R.id.chat_outgoing_picture_status).text = message.status
    }

    /**
     * Compares the whole message, so two rows with the same id but a different status are not
     * equal, and the list redraws the row.
     */
    override fun equals(other: Any?) = other is OutgoingPictureItem && other.message == message

    override fun hashCode() = message.hashCode()
}
