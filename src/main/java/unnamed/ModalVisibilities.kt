package unnamed

/** Which of the settings page's modals shows. */
data class ModalVisibilities(
    val vehicle: Boolean = false,
    val bank: Boolean = false,
    val privacy: Boolean = false,
    val partner: Boolean = false
)
