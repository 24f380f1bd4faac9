package com.ixratia.groundio.architecture.popup

import androidx.annotation.Keep
import unnamed.Action2
import unnamed.Actionable
import unnamed.DialogButton
import unnamed.State
import unnamed.SupportMessage

/**
 * Popup actions
 */
@Keep
sealed class PopupAction(override val popupAction: PopupActionType) : Actionable {
    /**
     * Close popup
     * @property consumeAction whether the action is consumed
     */
    @Keep
    data class ClosePopup(
        val consumeAction: Boolean,
        override val popupAction: PopupActionType = PopupActionType.Close(consumeAction)
    ) : PopupAction(popupAction)

    /**
     * Show progress
     * @property consumeAction whether the action is consumed
     */
    @Keep
    data class ShowProgress(
        val consumeAction: Boolean,
        override val popupAction: PopupActionType = PopupActionType.ShowProgress(consumeAction)
    ) : PopupAction(popupAction)

    /**
     * Show simple popup
     * @property title popup title
     * @property message popup message (main text)
     * @property action optional custom action
     * @property consumeAction whether the action is consumed
     */
    @Keep
    data class ShowMessage(
        val title: String?,
        val message: String,
        val action: Action2?,
        val consumeAction: Boolean,
        override val popupAction: PopupActionType =
            PopupActionType.ShowSimpleMessage(title, message, action, consumeAction)
    ) : PopupAction(popupAction)

    /**
     * Show dialog popup
     * @property message see [SupportMessage]
     * @property primaryButton dialog primary button
     * @property secondaryButton dialog secondary button
     * @property consumeAction whether the action is consumed
     */
    @Keep
    data class ShowDialog(
        val message: SupportMessage,
        val primaryButton: DialogButton,
        val secondaryButton: DialogButton,
        val consumeAction: Boolean,
        override val popupAction: PopupActionType =
            PopupActionType.ShowDialog(message, primaryButton, secondaryButton, consumeAction)
    ) : PopupAction(popupAction)

    /**
     * Show success popup
     * @property message success message text
     * @property consumeAction whether the action is consumed
     * @property icon optional success icon
     */
    @Keep
    data class ShowSuccess(
        val message: String,
        val consumeAction: Boolean,
        val icon: Int? = null,
        override val popupAction: PopupActionType =
            PopupActionType.ShowSuccess(message, consumeAction, icon)
    ) : PopupAction(popupAction)

    /**
     * Every popup action is handled for any state: the result is always true, whatever the state
     * holds.
     */
    override fun shouldHandle(state: State): Boolean {
        /**
         * The inherited check from Actionable still runs, so any side effects it has are kept. Its
         * boolean result is ignored.
         */
        super.shouldHandle(state)
        return true
    }
}
