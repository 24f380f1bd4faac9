/*
 * Narrows Handleable so that popupAction can never be null for these actions.
 */
package unnamed

import com.ixratia.groundio.architecture.popup.PopupActionType

/**
 * An action that always names what the popup does as it passes.
 */
interface PopupActionProvider : Handleable {
    override val popupAction: PopupActionType
}
