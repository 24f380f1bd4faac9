/*
 * Lists the modal layers that can sit over the current order screen. Support, Purchases, Details
 * and Chat each carry an inner state or an optional nested modal. PassengerPhoto and MapSettings
 * carry nothing and are singletons.
 */
package com.ixratia.groundio.architecture.screens.currentorder

import androidx.annotation.Keep
import com.ixratia.groundio.architecture.screens.currentorder.details.DetailsModalState
import com.ixratia.groundio.architecture.screens.currentorder.purchases.PurchasesState
import com.ixratia.groundio.architecture.screens.home.support.SupportModalState
import com.ixratia.groundio.architecture.screens.home.support.SupportState
import unnamed.ModalState
import unnamed.PurchasesSource

@Keep
sealed class CurrentOrderModalState {
    @Keep
    data class Support(
        val supportState: SupportState,
        val modalState: SupportModalState? = null
    ) : CurrentOrderModalState() {
        override fun toString(): String = "Support(supportState=$supportState, modalState=$modalState)"
    }

    @Keep
    data class Purchases(
        val subState: PurchasesState = PurchasesState.Receipts(),
        val context: PurchasesSource
    ) : CurrentOrderModalState() {
        override fun toString(): String = "Purchases(subState=$subState, context=$context)"
    }

    @Keep
    object PassengerPhoto : CurrentOrderModalState()

    @Keep
    data class Details(
        val modalState: DetailsModalState? = null
    ) : CurrentOrderModalState() {
        override fun toString(): String = "Details(modalState=$modalState)"
    }

    @Keep
    data class Chat(
        val modalState: ModalState? = null
    ) : CurrentOrderModalState() {
        override fun toString(): String = "Chat(modalState=$modalState)"
    }

    @Keep
    object MapSettings : CurrentOrderModalState()

    /**
     * The base form prints only the simple class name, so the two objects log as their own names,
     * while every data class overrides it to list its fields.
     */
    override fun toString(): String = javaClass.simpleName
}
