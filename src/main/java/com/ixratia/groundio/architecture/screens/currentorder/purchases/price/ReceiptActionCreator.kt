/*
 * Builds receipt actions. Each function returns an existing singleton object typed as
 * ReceiptAction and never creates a new one.
 */
package com.ixratia.groundio.architecture.screens.currentorder.purchases.price

import androidx.annotation.Keep

@Keep
object ReceiptActionCreator {

    fun uploadReceiptPhoto(): ReceiptAction {
        return ReceiptAction.UploadReceiptPhoto
    }

    fun requestPhotoForReceipt(): ReceiptAction {
        return ReceiptAction.RequestPhotoForReceipt
    }
}
