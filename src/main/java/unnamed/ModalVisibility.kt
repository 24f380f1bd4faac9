package unnamed

/** Which of the profile's modal pages shows: at most one flag is set, none hides them all. */
data class ModalVisibility(
    val settings: Boolean = false,
    val earnings: Boolean = false,
    val braze: Boolean = false,
    val details: Boolean = false,
    val history: Boolean = false,
)
