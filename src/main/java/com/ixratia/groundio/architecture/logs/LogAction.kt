/*
 * Defines log actions: an upload request with a silent flag, and a no-driver case that turns its
 * support message into a simple-message popup whose follow-up action is DriverAction.EnsureDriver.
 */
package com.ixratia.groundio.architecture.logs

import androidx.annotation.Keep
import com.ixratia.groundio.architecture.driver.DriverAction
import com.ixratia.groundio.architecture.popup.PopupActionType
import unnamed.PopupActionSource
import unnamed.SupportMessage

@Keep
sealed class LogAction : ILogAction {
    @Keep
    data class Upload(val silent: Boolean): LogAction()

    @Keep
    data class NoDriverOnUpload(val notification: SupportMessage) : LogAction(), PopupActionSource {
        /**
         * Built once when the object is constructed, from the notification passed in.
         */
        override val popupAction: PopupActionType = PopupActionType.ShowSimpleMessage(
            notification = notification,
            action = DriverAction.EnsureDriver,
            true,
        )
    }

    override fun toString() = javaClass.simpleName
}
