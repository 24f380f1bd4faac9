/*
 * Actions for the purchases screen state: upload success, opening a receipt in full view, and
 * adding a purchase of a type.
 */
package com.ixratia.groundio.architecture.screens.currentorder.purchases

import androidx.annotation.Keep

import com.ixratia.groundio.architecture.popup.PopupActionType

import unnamed.ExtrachargeType
import unnamed.PopupAction
import unnamed.PurchasesAction
import unnamed.Receipt

@Keep
sealed class PurchasesStateAction : PurchasesAction {
    /**
     * A singleton that also supplies a Close popup action.
     */
    @Keep object UploadSucceeded: PurchasesStateAction(), PopupAction { override val popupAction: PopupActionType = PopupActionType.Close() }
    @Keep data class OpenFullView(val receipt: Receipt) : PurchasesStateAction()
    @Keep data class AddPurchase(val type: ExtrachargeType) : PurchasesStateAction()
}
