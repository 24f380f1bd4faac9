/*
 * Defines the single action sent from the receipt full view. It asks to delete one extra charge of
 * a ride by its two ids, and also carries a popup action.
 */
package com.ixratia.groundio.architecture.screens.currentorder.purchases.fullview

import androidx.annotation.Keep

import com.ixratia.groundio.architecture.popup.PopupActionType

import unnamed.Action2
import unnamed.Deletable
import unnamed.PopupProvider

@Keep
sealed class ReceiptFullViewAction : Action2 {

    @Keep
    data class Delete(
        val rideId: String,
        val extrachargeId: String
    ) : ReceiptFullViewAction(), Deletable, PopupProvider {
        /**
         * Every Delete instance carries the same ShowProgress(false) value, whatever its ids are.
         */
        override val popupAction: PopupActionType = PopupActionType.ShowProgress(false)
    }
}
