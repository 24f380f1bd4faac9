/*
 * Holds the text and status views of an incoming chat message, caps the message width at two
 * thirds of the screen and colors links black.
 */
package unnamed

import android.view.View
import android.widget.TextView

import com.ixratia.groundio.R

class IncomingMessageViewHolder(
	itemView: View
) : BaseViewHolder(itemView) {
	val messageText: TextView = itemView.findViewById(R.id.chat_incoming_message_text)
	val statusText: TextView = itemView.findViewById(R.id.chat_incoming_message_status)

	init {
		// Uses integer math, so a 1080 px wide screen gives a maxWidth of 720.
		messageText.maxWidth = messageText.resources.displayMetrics.widthPixels * 2 / 3
		messageText.setLinkTextColor(messageText.resolveColor(R.color.black))
	}
}
