/*
 * Builds message popups from one layout. A titled popup is a detailed popup with no action, and a
 * dialog is a detailed popup whose first button is relabelled and whose second button is made
 * visible. Every button dismisses the popup with animation before it dispatches its action.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixratia.groundio.R

/**
 * Builds the popups a [Popup.Request] asks for.
 */
class PopupSettings {

    /**
     * The arguments come in a different order from createDetailed: the container is second here.
     */
    fun createTitled(title: String?, container: ViewGroup, text: String): Popup =
        createDetailed(title, text, null, container)

    /** A message popup; its button dispatches the action, if any, and closes the popup. */
    fun createDetailed(title: String?, text: String, action: Action?, container: ViewGroup): PopupBase =
        PopupBase(container, R.layout.view_popup_message, true).apply {
            contentView.findViewById<TextView>(R.id.popup_message_title).apply {
                this.text = title
                // A null title hides the title view entirely, so no blank line is left above the
                // text.
                visibility = if (title == null) View.GONE else View.VISIBLE
            }
            contentView.findViewById<TextView>(R.id.popup_message_text).text = text
            contentView.findViewById<View>(R.id.popup_message_button).setOnClickListener {
                // Dismiss runs before dispatch, so the dismissal is reported before the action can
                // show another popup.
                dismiss(true)
                action?.let(ActionDispatcher::dispatch)
            }
        }

    /** A message popup with two buttons, each with its own label and action. */
    fun createDialog(title: String?, text: String, primary: DialogButton, secondary: DialogButton, container: ViewGroup): Popup =
        createDetailed(title, text, primary.action, container).apply {
            // The primary button keeps the listener that createDetailed set, which dispatches
            // primary.action; only its label changes here.
            contentView.findViewById<TextView>(R.id.popup_message_button).text = primary.text
            contentView.findViewById<TextView>(R.id.popup_message_secondary_button).apply {
                this.text = secondary.text
                visibility = View.VISIBLE
                setOnClickListener {
                    dismiss(true)
                    secondary.action?.let(ActionDispatcher::dispatch)
                }
            }
        }

    /**
     * Progress uses LoadingPopup rather than PopupBase.
     */
    fun createEmpty(container: ViewGroup): Popup = LoadingPopup("", container, 0)
}
