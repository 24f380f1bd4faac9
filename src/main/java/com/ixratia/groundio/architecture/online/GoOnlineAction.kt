package com.ixratia.groundio.architecture.online

import androidx.annotation.Keep
import com.ixratia.groundio.architecture.popup.PopupActionType
import unnamed.ActionMarker
import unnamed.Handleable
import unnamed.State
import unnamed.readableName

/**
 *  Represents actions for go online step.
 */
sealed class GoOnlineAction : ActionMarker {

    /**
     * Prints the readable name of the concrete subclass, so each action object logs under its own
     * name rather than the sealed parent.
     */
    override fun toString(): String {
        return readableName(javaClass)
    }

    @Keep
    object Check : GoOnlineAction(), Handleable {
        override fun shouldHandle(state: State): Boolean {
            // The interface's default handling still runs, but this action is always handled
            super<Handleable>.shouldHandle(state)
            return true
        }

        /**
         * Passes false to Close, so handling Check closes the popup with that flag.
         */
        override val popupAction: PopupActionType = PopupActionType.Close(false)
    }

    @Keep
    object DisableBatteryOptimizationCheck : GoOnlineAction()

    @Keep
    object ResetBatteryOptimizationCheck : GoOnlineAction()
}
