/*
 * Actions the current-order details screen dispatches as OrderAction values; OpenChat is also a
 * ChatEvent.
 */
package com.ixratia.groundio.architecture.screens.currentorder.details

import androidx.annotation.Keep
import unnamed.OrderAction
import unnamed.ChatEvent
import unnamed.Url

@Keep
sealed class DetailsAction : OrderAction {
    @Keep object ShowPassengerPhoto : DetailsAction()
    @Keep data class ShowLegalInfo(val httpUrl: Url) : DetailsAction()
    @Keep object OpenChat : DetailsAction(), ChatEvent

    /**
     * Only the objects use this name-only form, because a data subclass still generates its own
     * toString when this override is not final.
     */
    override fun toString() = javaClass.simpleName
}
