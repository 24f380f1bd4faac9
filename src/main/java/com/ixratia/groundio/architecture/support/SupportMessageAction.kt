/*
 * Actions for the support message screen, passed through a ScreenAction pipeline; only UpdateBadge
 * is also an ActionSource and carries a count.
 */
package com.ixratia.groundio.architecture.support

import androidx.annotation.Keep
import unnamed.ActionSource
import unnamed.ScreenAction

@Keep
sealed class SupportMessageAction: ScreenAction {
    /**
     * Every subtype prints only its class name, so UpdateBadge's count never appears in logs.
     */
    override fun toString(): String {
        return javaClass.simpleName
    }

    @Keep
    data class UpdateBadge(@Suppress("unused") val count: Int) : SupportMessageAction(), ActionSource

    @Keep
    object UpdateCount : SupportMessageAction()
}
