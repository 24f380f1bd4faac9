/*
 * Defines the state action that reports a successful receipt deletion. It belongs to both the
 * StateAction and PurchasesAction families.
 */
package com.ixratia.groundio.architecture.screens.currentorder.purchases.fullview

import androidx.annotation.Keep

import com.ixratia.groundio.architecture.popup.PopupActionType

import unnamed.PopupProvider
import unnamed.PurchasesAction
import unnamed.StateAction

@Keep
sealed class ReceiptFullViewStateAction : StateAction, PurchasesAction {

    /**
     * A singleton with no payload, so every success is the same instance and always requests a
     * Close popup.
     */
    @Keep
    object DeleteSucceeded : ReceiptFullViewStateAction(),
        PopupProvider {
        override val popupAction: PopupActionType = PopupActionType.Close()
    }
}
