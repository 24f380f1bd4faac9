/*
 * Implementers decide which Context is returned.
 */
package unnamed

import android.content.Context

/** Gives the context that texts and resources are read from. */
interface ContextOwner {
    val context: Context
}
