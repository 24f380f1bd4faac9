package unnamed

/**
 * VISIBLE when true, otherwise GONE.
 */
fun Boolean.toVisibility(): Int = visibleOrGone(this)
