/*
 * Defines the receipts screen action that asks to fetch extra charges, carrying no data.
 */
package com.ixratia.groundio.architecture.screens.currentorder.purchases.receipts

import androidx.annotation.Keep

import unnamed.ReceiptsScreenAction

@Keep
sealed class ReceiptsAction : ReceiptsScreenAction {

    @Keep
    object FetchExtracharges : ReceiptsAction()
}
