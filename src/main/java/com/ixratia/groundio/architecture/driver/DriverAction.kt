package com.ixratia.groundio.architecture.driver

import androidx.annotation.Keep
import unnamed.DriverAction2
import unnamed.EnsureDriverAction

@Keep
sealed class DriverAction : DriverAction2 {
    @Keep
    object EnsureDriver : DriverAction(), EnsureDriverAction {
        override fun toString() = this::class.java.simpleName
    }

    /** Registers the digital permit code; goes online after it when asked. */
    @Keep
    data class SubmitTaxiPass(val code: String, val goOnlineOnSuccess: Boolean) : DriverAction()
}
