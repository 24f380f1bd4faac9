/*
 * Defines single-instance actions, one for each setting that must be fixed before going online,
 * and each carries a consume flag. Only Developer passes false for that flag, and only Developer
 * is also a MarkerAction.
 */
package com.ixratia.groundio.architecture

import androidx.annotation.Keep
import unnamed.Action2
import unnamed.MarkerAction
import unnamed.readableName

@Keep
sealed class FixSettingsToGoOnlineAction constructor(val consume: Boolean = true) : Action2 {

    /**
     * Prints a name derived from the runtime class through readableName.
     */
    override fun toString(): String = this::class.java.readableName()

    @Keep internal object Developer : FixSettingsToGoOnlineAction(false), MarkerAction
    @Keep internal object DateTime : FixSettingsToGoOnlineAction()
    @Keep internal object Location : FixSettingsToGoOnlineAction()
    @Keep internal object Application : FixSettingsToGoOnlineAction()
    @Keep internal object BatteryOptimization : FixSettingsToGoOnlineAction()
}
