package unnamed

/**
 * A button of a popup dialog: its label and the action it dispatches.
 */
data class DialogButton(val text: String, val action: Action? = null)
