/*
 * The picture, progress and status views are looked up once, as the holder is built, so every bind
 * reuses them. The image loader given at construction is kept beside them.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ixratia.groundio.R

/** View holder of the passenger's picture in the chat, with its loading indicator and time. */
class IncomingPictureViewHolder(itemView: View, val loader: ImageLoader) : BaseViewHolder(itemView) {
    val imageVw: ImageView = itemView.findViewById(R.id.chat_incoming_picture)
    val pivot: View = itemView.findViewById(R.id.chat_incoming_picture_progress)
    val status: TextView = itemView.findViewById(R.id.chat_incoming_picture_status)
}
