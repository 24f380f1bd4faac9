/*
 * Defines the price screen's state actions. One carries a new price, and the other hands over the
 * compressed receipt photo file together with a popup action.
 */
package com.ixratia.groundio.architecture.screens.currentorder.purchases.price

import androidx.annotation.Keep

import com.ixratia.groundio.architecture.popup.PopupActionType

import java.io.File

import unnamed.PopupProvider
import unnamed.PurchasesAction
import unnamed.StateAction

@Keep
sealed class PriceStateAction : StateAction, PurchasesAction {

    /**
     * The price is a plain Double, and nothing here checks its range or sign.
     */
    @Keep
    data class UpdatePrice(val price: Double) : PriceStateAction()

    /**
     * Each instance holds only the file plus the fixed ShowProgress(false) popup action.
     */
    @Keep
    data class ReceiptPhotoCompressed(val photoFile: File) : PriceStateAction(),
        PopupProvider {
        override val popupAction: PopupActionType = PopupActionType.ShowProgress(false)
    }
}
