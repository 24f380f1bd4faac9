/*
 * Defines reminder actions that mark the beginning and completion of a reminder for a target ride
 * status.
 */
package com.ixratia.groundio.architecture.reminder

import androidx.annotation.Keep
import unnamed.RideStatus
import unnamed.ScreenAction

/**
 * Subclasses override targetStatus so that it is part of their data-class equality and toString.
 */
sealed class RemindAction(open val targetStatus: RideStatus) : ScreenAction {

    @Keep
    data class RemindDone(override val targetStatus: RideStatus) : RemindAction(targetStatus)

    @Keep
    data class RemindBegin(override val targetStatus: RideStatus) : RemindAction(targetStatus)
}
