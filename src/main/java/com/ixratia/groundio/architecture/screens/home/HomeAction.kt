/*
 * Defines the closed set of actions the home screen handles. Each case is an Action and an
 * unnamed.HomeAction, and some also implement other interfaces, so one value can be matched as
 * several kinds of action.
 */
package com.ixratia.groundio.architecture.screens.home

import androidx.annotation.Keep
import unnamed.Action
import unnamed.AttachedAction
import unnamed.ChangeObserver
import unnamed.ClassNames
import unnamed.DriverAction2
import unnamed.MapSettingsAction2
import unnamed.MenuItem
import unnamed.PermitInputAction

@Keep
sealed class HomeAction : Action, unnamed.HomeAction {
    @Keep
    object Attached : HomeAction(), ChangeObserver, AttachedAction, MapSettingsAction2 {
        /**
         * Attached is a data-free singleton, so its readable name comes from ClassNames.nameOf.
         */
        override fun toString(): String = ClassNames.nameOf(Attached::class.java)
    }
    @Keep
    data class MenuSelected(val item: MenuItem) : HomeAction(), ChangeObserver, DriverAction2

    @Keep
    data class ShowDigitalPermitInput(val goOnlineOnSuccess: Boolean) : HomeAction(), PermitInputAction

    @Keep
    data class ShowAssistant(val assistantContext: HomeModalState.Assistant.AssistantContext) : HomeAction()
}
