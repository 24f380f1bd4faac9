package unnamed

import android.view.View
import com.ixratia.groundio.R

class IncomingPictureItem(
    val imageLoader: ChatImageLoader,
    val messageItem: IncomingMessageModel,
    adapterPosition: Long
) : SizedViewHolder<IncomingPictureViewHolder>(adapterPosition) {
    override val layoutRes: Int
        get() = R.layout.item_chat_incoming_picture

    override fun createViewHolder(itemView: View): IncomingPictureViewHolder =
        IncomingPictureViewHolder(itemView, imageLoader)

    override fun bind(viewHolder: IncomingPictureViewHolder, payloads: ItemPayloads?) {
        super.bind(viewHolder, payloads)
        // Assumes image content; any other content type throws a cast exception.
        val url = (messageItem.content as ChatContent.Image).url
        // Starts hidden; the handlers attached below drive visibility during loading.
        viewHolder.pivot.visibility = View.GONE
        val request = viewHolder.loader.load(url)
        // The loader result is assumed to be a PictureRequest for the callbacks to be set.
        val options = request as PictureRequest
        options.onStart = PictureStartHandler(viewHolder)
        options.onError = PictureErrorHandler(viewHolder, request)
        options.onSuccess = PictureSuccessHandler(viewHolder)
        options.onCancel = PictureCancelHandler(viewHolder)
        options.onClear = PictureClearHandler(viewHolder)
        options.crossfade = true
        // Every callback must be set before the request is bound to the view.
        ImageTargets.into(request, viewHolder.imageVw)
        viewHolder.status.text = messageItem.date
    }
}
