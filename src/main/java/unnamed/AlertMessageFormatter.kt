/*
 * Joins a support message's title and message with a newline, returning the fallback when the
 * joined text is empty.
 */
package unnamed

import android.content.Context

fun SupportMessage.toConcatMessage(context: Context, fallback: String): String {
    return joinWithSeparator("\n", title(context), message(context)).ifEmpty { fallback }
}
