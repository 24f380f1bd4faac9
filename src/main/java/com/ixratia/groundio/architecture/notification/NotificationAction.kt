/*
 * Describes notification requests that listen for state changes: showing a notification that may
 * open a screen, showing one with an action sheet, or hiding notifications by id. Each of the
 * three actions returns false from consumeAction. OpenScreen names where a notification leads, and
 * each kind carries a fixed integer screenType.
 */
package com.ixratia.groundio.architecture.notification

import androidx.annotation.Keep
import unnamed.ActionSheetContent
import unnamed.ConsumableAction
import unnamed.NotificationContent
import unnamed.NotificationIdList
import unnamed.NotificationIdentity
import unnamed.OrderAction
import unnamed.ScreenNotificationContent
import unnamed.StateListener

@Keep
sealed class NotificationAction : StateListener {
    @Keep
    data class ShowNotification(
        override val titleRes: Int,
        override val titleString: String?,
        override val message: String,
        override val openScreen: OpenScreen?,
        override val notificationId: Int? = null,
        override val fullScreenNotification: Boolean
    ) : NotificationAction(), NotificationContent, ScreenNotificationContent, OrderAction, NotificationIdentity {
        override fun consumeAction() = false
    }

    @Keep
    data class ShowNotificationWithActionSheet(
        override val titleRes: Int,
        override val titleString: String?,
        override val message: String,
        override val fullScreenNotification: Boolean
    ) : NotificationAction(), NotificationContent, ActionSheetContent, ConsumableAction {
        /**
         * Action-sheet notifications fix both id and target screen to null, so callers cannot set
         * them.
         */
        override val notificationId: Int? = null
        override val openScreen: OpenScreen? = null

        override fun consumeAction() = false
    }

    @Keep
    data class HideNotifications(override val notificationIds: List<Int>) : NotificationAction(), NotificationIdList {
        override fun consumeAction() = false
    }

    /**
     * screenType maps each target to an integer: NoScreen is 0, PassengerChat is 1 and Deeplink is
     * 2.
     */
    sealed class OpenScreen {
        abstract val screenType: Int

        /**
         * instantOpen defaults to true when only a chatId is given.
         */
        data class PassengerChat(val chatId: String, val instantOpen: Boolean = true) : OpenScreen() {
            override val screenType = 1
        }

        object NoScreen : OpenScreen() {
            override val screenType = 0
        }

        data class Deeplink(val value: String) : OpenScreen() {
            override val screenType = 2
        }
    }
}
