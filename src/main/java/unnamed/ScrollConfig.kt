package unnamed

/** Which window insets a scrolling view keeps clear of: the status bar on top, the navigation bar below. */
data class ScrollConfig(val top: Boolean, val bottom: Boolean)
