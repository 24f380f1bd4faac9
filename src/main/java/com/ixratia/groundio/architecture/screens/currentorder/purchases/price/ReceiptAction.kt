/*
 * Defines the two lifecycle-aware receipt photo actions, one requesting a photo and one uploading
 * it.
 */
package com.ixratia.groundio.architecture.screens.currentorder.purchases.price

import androidx.annotation.Keep

import unnamed.LifecycleAware

@Keep
sealed class ReceiptAction : LifecycleAware {

    @Keep
    object UploadReceiptPhoto : ReceiptAction()

    @Keep
    object RequestPhotoForReceipt : ReceiptAction()
}
