/*
 * Declares a singleton screen action that asks for the current reminder to stop.
 */
package com.ixratia.groundio.architecture.reminder

import androidx.annotation.Keep
import unnamed.ScreenAction

@Keep
object StopCurrentReminderAction : ScreenAction {
    override fun toString() = "StopCurrentReminderAction"
}
