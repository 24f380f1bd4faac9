package unnamed

/** Builds the toast that shows a message to the driver. */
object MessageFactory {
    fun create(message: String, id: Long): Action =
        ToastAction(SimpleToastNotificationViewModel(UiText(message)))
}
