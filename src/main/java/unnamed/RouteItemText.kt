package unnamed

/**
 * The title and optional subtitle shown for one route point.
 */
data class RouteItemText(val title: CharSequence, val subtitle: CharSequence?)
