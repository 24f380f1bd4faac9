/*
 * Declares what every popup must do, and the requests that choose which popup to build;
 * PopupSettings has a builder for each kind of request.
 */
package unnamed

import io.reactivex.rxjava3.core.Observable

/**
 * A popup over the screens; [events] emits the popup itself once it is dismissed.
 */
interface Popup {
    val isCancelable: Boolean

    /**
     * A holder subscribes to this to learn when the popup is gone.
     */
    val events: Observable<Popup>

    fun show(animated: Boolean)

    fun dismiss(animated: Boolean)

    /** Back on a cancelable popup. */
    fun cancel()

    /** What a popup is asked to show: a message, a message with an action, a dialog with two, or progress. */
    sealed class Request {
        data class Titled(val title: String?, val text: String) : Request()

        data class Detailed(val title: String?, val text: String, val action: Action?) : Request()

        data class Dialog(val title: String?, val text: String, val primary: DialogButton, val secondary: DialogButton) : Request()

        // Empty carries no text; PopupActionHandler sends it for progress.
        object Empty : Request()
    }
}
