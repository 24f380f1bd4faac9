/*
 * Lists the reasons a navigation can carry: a single stateless manual logout plus three data
 * variants, one holding an Environment and two holding a SupportMessage.
 */
package com.ixratia.groundio.architecture.screens.home

import androidx.annotation.Keep
import unnamed.Environment
import unnamed.SupportMessage
import unnamed.simpleNameOf

@Keep
sealed class NavigationReason {

    @Keep
    object ManualLogout : NavigationReason() {
        /**
         * An object gets no generated data-class toString, so one is supplied here.
         */
        override fun toString() = simpleNameOf(ManualLogout::class.java)
    }

    @Keep
    data class EnvironmentChange(val environment: Environment) : NavigationReason()

    @Keep
    data class BadTokenLogout(val message: SupportMessage) : NavigationReason()

    @Keep
    data class KickOut(val message: SupportMessage) : NavigationReason()

}
