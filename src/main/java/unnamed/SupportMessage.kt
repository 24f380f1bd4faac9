/*
 * Resolves popup text per Context, literal text first; the constructor takes messageId before
 * titleId.
 */
package unnamed

import android.content.Context

/**
 * A message for the user: title and message as text, or as string resource ids.
 */
data class SupportMessage(
    val title: String? = null,
    val message: String? = null,
    val messageId: Int? = null,
    val titleId: Int? = null
) {
    /** The text title wins over the resource one; null when neither is set. */
    fun title(context: Context): String? = title ?: titleId?.let(context::getString)

    /**
     * message "Hi" with messageId set returns "Hi" without reading resources.
     */
    fun message(context: Context): String? = message ?: messageId?.let(context::getString)
}
