/*
 * Declares a singleton screen action signalling that the current order changed.
 */
package com.ixratia.groundio.architecture.reminder

import androidx.annotation.Keep
import unnamed.ScreenAction

@Keep
object CurrentOrderChanged : ScreenAction {
    override fun toString() = "CurrentOrderChanged"
}
