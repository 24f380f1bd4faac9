/*
 * Picks the message text for an ErrorCode: the three connectivity codes share the no-connection
 * text, and every other code gets the generic one.
 */
package unnamed

import android.content.Context
import com.ixratia.groundio.R

object ErrorStrings {

    /** The message shown for a failure the response does not explain. */
    fun text(code: ErrorCode, ctx: Context): String = ctx.getString(
        when (code) {
            ErrorCode.NO_CONNECTION, ErrorCode.TIMEOUT, ErrorCode.NETWORK -> R.string.error_no_connection
            else -> R.string.error_generic
        }
    )
}
