/*
 * These are the queue zone sheet actions. QueueItemClicked wraps the chosen queue view model.
 * SettingsChanged is also a PopupHandler that accepts every state and describes a confirmation
 * dialog built from its message and status.
 */
package com.ixratia.groundio.architecture.queuezone.sheet

import androidx.annotation.Keep
import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.popup.PopupAction
import com.ixratia.groundio.architecture.popup.PopupActionType
import com.ixratia.groundio.architecture.websocket.QueueOutgoingMessagesAction
import unnamed.PopupButton
import unnamed.PopupDescriptor
import unnamed.PopupHandler
import unnamed.QueueStatus
import unnamed.QueueZoneEnterViewModel
import unnamed.SheetAction
import unnamed.State
import unnamed.SupportMessage

@Keep
sealed class QueueZoneSheetAction : SheetAction {

    @Keep
    data class QueueItemClicked(val queue: QueueZoneEnterViewModel) : QueueZoneSheetAction() {

        /**
         * Equality and hashing use only queue, which matches the generated data class members.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is QueueItemClicked) return false

            if (queue != other.queue) return false

            return true
        }

        override fun hashCode(): Int {
            return queue.hashCode()
        }

        override fun toString(): String {
            return "QueueItemClicked(queue=$queue)"
        }

    }

    @Keep
    data class SettingsChanged(val status: QueueStatus, val message: SupportMessage) : QueueZoneSheetAction(),
        PopupHandler {
        /**
         * This calls the interface's own shouldHandle and discards its result. So whatever the
         * state, this action returns true.
         */
        override fun shouldHandle(state: State): Boolean {
            super.shouldHandle(state)
            return true
        }

        /**
         * The dialog is built once, when the action is created. Its leave button carries
         * ChangeSettings with this status, and its stay button carries ClosePopup.
         */
        override val popupAction: PopupDescriptor =
            PopupActionType.ShowDialog(
                message,
                PopupButton(R.string.queue_zone_dialog_leave_queue, QueueOutgoingMessagesAction.ChangeSettings(status)),
                PopupButton(R.string.queue_zone_dialog_stay_in_queue, PopupAction.ClosePopup(true)),
                true
            )
    }
}
