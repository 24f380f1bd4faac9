/*
 * Toast data holding a message and an optional Int icon that defaults to null.
 */
package unnamed

data class SimpleToastNotificationViewModel(
    val message: UiText,
    val icon: Int? = null
) : ToastNotification
