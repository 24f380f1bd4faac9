package unnamed

import android.content.Context

/**
 * Holds what the order details need to title their route points.
 */
class RouteMapper(val context: Context, val formatter: RouteTitleFormatter)
