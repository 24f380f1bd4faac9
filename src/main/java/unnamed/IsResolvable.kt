package unnamed

import android.content.Context
import android.content.Intent

/**
 * Whether some installed activity can open this intent.
 */
fun Intent.isResolvable(context: Context): Boolean =
    resolveActivity(context.packageManager) != null
