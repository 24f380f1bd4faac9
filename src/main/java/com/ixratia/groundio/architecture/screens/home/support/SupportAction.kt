/*
 * Defines the support actions as singleton cases of one sealed type, each also implementing
 * request interfaces; only ShowFaq also implements OrderAction.
 */
package com.ixratia.groundio.architecture.screens.home.support

import androidx.annotation.Keep
import unnamed.ActionSource
import unnamed.ActionV2
import unnamed.ConversationRequest
import unnamed.FaqRequest
import unnamed.OrderAction

@Keep
sealed class SupportAction : ActionV2 {
    @Keep
    object ShowFaq : SupportAction(), FaqRequest, OrderAction

    @Keep
    object ShowScoreFaq : SupportAction(), FaqRequest

    @Keep
    object ShowQueueFaq : SupportAction(), FaqRequest

    @Keep
    object ShowConversation : SupportAction(), ActionSource, ConversationRequest
    /**
     * Every case inherits this, so each prints its simple class name, e.g. ShowQueueFaq, not the
     * default name with a hash.
     */
    override fun toString(): String = javaClass.simpleName
}
