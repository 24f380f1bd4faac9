/*
 * Binds an incoming chat image message to its list row: the holder's loader loads the image URL
 * into the image view, the pivot view follows the load state, and the message date is shown as the
 * status text.
 */
package unnamed

import android.view.View
import com.ixratia.groundio.R

class IncomingPictureItem(
    val imageLoader: ImageLoader,
    val messageItem: IncomingMessageModel,
    adapterPosition: Long
) : SizedViewHolder<IncomingPictureViewHolder>(adapterPosition) {
    override fun getLayoutRes(): Int = R.layout.item_chat_incoming_picture

    override fun createViewHolder(itemView: View): IncomingPictureViewHolder =
        IncomingPictureViewHolder(itemView, imageLoader)

    override fun bind(viewHolder: IncomingPictureViewHolder, payloads: ((ListItem<*>, View) -> Unit)?) {
        super.bind(viewHolder, payloads)
        // Throws ClassCastException if the message content is not an Image.
        val url = (messageItem.content as MessageContent.Image).url
        // pivot is visible only while the load is running: it is hidden first, shown on start, and
        // hidden again on error, success or cancel.
        viewHolder.pivot.visibility = View.GONE
        val request = viewHolder.loader.load(url)
        // Callbacks and crossfade are set on the request before into is called.
        val options = request as ImageLoader.Request
        options.onStart = { viewHolder.pivot.visibility = View.VISIBLE }
        options.onError = { viewHolder.pivot.visibility = View.GONE }
        options.onSuccess = { viewHolder.pivot.visibility = View.GONE }
        options.onCancel = { viewHolder.pivot.visibility = View.GONE }
        options.crossfade = true
        request.into(viewHolder.imageVw)
        viewHolder.status.text = messageItem.date
    }
}
