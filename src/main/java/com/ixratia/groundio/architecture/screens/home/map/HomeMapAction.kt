/*
 * Sealed set of home map screen actions, so a `when` over them can cover every case; each action
 * carries only the data its case needs.
 */
package com.ixratia.groundio.architecture.screens.home.map

import androidx.annotation.Keep
import unnamed.CancelListener
import unnamed.MapScreenAction
import unnamed.QueueItem
import unnamed.StreamAction

@Keep
sealed class HomeMapAction : MapScreenAction {
    @Keep
    data class UpdatePressure(val pressure: Int) : HomeMapAction()

    @Keep
    object GoSettings : HomeMapAction() {
        /**
         * Prints just the class name rather than the default name-plus-hash text.
         */
        override fun toString(): String = GoSettings::class.java.simpleName
    }

    @Keep
    data class QueueZoneOnboarding(val zone: QueueItem) : HomeMapAction()

    @Keep
    data class EmitPressureStream(val enabled: Boolean) : HomeMapAction(), CancelListener,
        StreamAction
}
