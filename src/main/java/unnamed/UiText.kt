package unnamed

/**
 * Text a view shows as given.
 */
data class UiText(val text: CharSequence)
