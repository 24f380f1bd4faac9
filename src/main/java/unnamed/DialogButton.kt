package unnamed

/**
 * A button of a popup dialog: its label and the action it dispatches.
 */
data class DialogButton(val text: String, val action: Action? = null) {
    /** A button labelled with a string resource, read in the app's language when built. */
    constructor(textRes: Int, action: Action?) : this(SharedPreferencesHolder.context.getString(textRes), action)
}
