/*
 * A profile feed row whose text is its message, whatever the context.
 */
package unnamed

import android.content.Context

/** The feed's one row when there is nothing to list: its message. */
data class ErrorItem(val uid: Long, val message: String, val iconRes: Int) : ProfileRowItem(uid) {
    override fun text(context: Context) = message
}
