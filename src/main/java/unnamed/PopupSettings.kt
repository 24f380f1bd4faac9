package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixratia.groundio.R

/**
 * Builds the popups a [Popup.Request] asks for.
 */
class PopupSettings {

    fun createTitled(title: String?, container: ViewGroup, text: String): Popup =
        createDetailed(title, text, null, container)

    /** A message popup; its button dispatches the action, if any, and closes the popup. */
    fun createDetailed(title: String?, text: String, action: Action?, container: ViewGroup): Popup =
        PopupBase(container, R.layout.view_popup_message, true).apply {
            contentView.findViewById<TextView>(R.id.popup_message_title).apply {
                this.text = title
                visibility = if (title == null) View.GONE else View.VISIBLE
            }
            contentView.findViewById<TextView>(R.id.popup_message_text).text = text
            contentView.findViewById<View>(R.id.popup_message_button).setOnClickListener {
                dismiss(true)
                action?.let(ActionDispatcher::dispatch)
            }
        }

    fun createEmpty(container: ViewGroup): Popup = LoadingPopup("", container, 0)
}
