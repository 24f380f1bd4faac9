/*
 * Maps each action that names a popup onto the activity. A close dismisses the popup the navigator
 * holds, and every other kind becomes a Popup.Request passed to showPopup. Actions that name no
 * popup, or whose shouldHandle refuses the current store state, have no effect.
 */
package unnamed

import com.ixratia.groundio.android.SingleScreenActivity
import com.ixratia.groundio.architecture.popup.PopupActionType

/**
 * Shows or closes the activity's popup for each action that names a popup.
 */
class PopupActionHandler(private val activity: SingleScreenActivity) : (Handleable) -> Unit {

    override fun invoke(action: Handleable) {
        // An action that is itself a PopupActionType is used directly; otherwise its popupAction
        // is used, and with neither the action is ignored.
        val popup = action as? PopupActionType ?: action.popupAction ?: return
        // The check reads the application store's state at the moment the action is handled.
        if (!action.shouldHandle(GroundApp.getInstance().store.state)) return
        // A Close with no current popup does nothing. Missing message text becomes an empty
        // string, because the requests need non-null text, while a missing title stays null.
        when (popup) {
            is PopupActionType.Close -> activity.popupNavigator.current?.dismiss(true)
            is PopupActionType.ShowProgress -> activity.showPopup(Popup.Request.Empty)
            is PopupActionType.ShowSuccess -> activity.showPopup(Popup.Request.Titled(null, popup.message))
            is PopupActionType.ShowSimpleMessage -> activity.showPopup(
                Popup.Request.Detailed(
                    popup.notification.title(activity),
                    popup.notification.message(activity).orEmpty(),
                    popup.action
                )
            )
            is PopupActionType.ShowDialog -> activity.showPopup(
                Popup.Request.Dialog(
                    popup.message.title(activity),
                    popup.message.message(activity).orEmpty(),
                    popup.primaryButton,
                    popup.secondaryButton
                )
            )
        }
    }
}
