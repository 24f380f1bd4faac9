package unnamed

import com.ixratia.groundio.architecture.notification.NotificationAction

/**
 * What a shown notification carries: its title (a resource, or a text that replaces it), message,
 * the screen it opens, its id, and whether it shows full-screen.
 */
interface NotificationContent : Action {
    val titleRes: Int
    val titleString: String?
    val message: String
    val openScreen: NotificationAction.OpenScreen?
    val notificationId: Int?
    val fullScreenNotification: Boolean
}
