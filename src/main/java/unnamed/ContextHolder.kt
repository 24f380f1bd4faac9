package unnamed

import android.content.Context

/**
 * Wraps a Context so it can be passed as one value.
 */
internal class ContextHolder(
    val context: Context
)
