package unnamed

import android.content.Context

/**
 * The text an API error gives the user: the message the server sent, if any.
 */
@Suppress("UNUSED_PARAMETER")
fun resolveErrorText(context: Context, error: ErrorSource?): SupportMessage =
    SupportMessage(message = (error as? ErrorSource.Message)?.message)
