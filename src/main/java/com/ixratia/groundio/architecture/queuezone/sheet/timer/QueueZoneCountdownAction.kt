/*
 * Defines the queue-zone countdown actions for starting at a given instant, ticking with the
 * remaining time text, and stopping; each can serve as both a store action and a screen action.
 */
package com.ixratia.groundio.architecture.queuezone.sheet.timer

import androidx.annotation.Keep
import java.time.Instant
import unnamed.StopMarker
import unnamed.StoreAction
import unnamed.ScreenAction
import unnamed.classNameOf

@Keep
sealed class QueueZoneCountdownAction : StoreAction, ScreenAction {

    @Keep
    object StopCountdown : QueueZoneCountdownAction(), StopMarker {
        /**
         * Overrides the default object toString, which would otherwise include a hash, so the
         * singleton prints its class name.
         */
        override fun toString(): String = classNameOf(StopCountdown::class.java)
    }

    @Keep
    data class StartCountDown(val timestamp: Instant) : QueueZoneCountdownAction()

    @Keep
    data class CountdownTick(val left: String) : QueueZoneCountdownAction()
}
