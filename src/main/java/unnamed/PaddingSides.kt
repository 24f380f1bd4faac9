package unnamed

/** Which sides of a view keep clear of the system bars: left, top, right. */
data class PaddingSides(val left: Boolean, val top: Boolean, val right: Boolean)
