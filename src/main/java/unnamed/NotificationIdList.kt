package unnamed

/**
 * The ids of the notifications an action acts on.
 */
interface NotificationIdList : Action {
    val notificationIds: List<Int>
}
