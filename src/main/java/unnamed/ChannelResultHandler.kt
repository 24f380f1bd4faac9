/*
 * Turns the error handed to F into a Result: null becomes success, and any other error becomes a
 * failure carrying it.
 */
package unnamed

import com.sendbird.android.l0

/** Hands the outcome of leaving a channel to the callback. */
class ChannelResultHandler(private val onResult: (ChatResult<Unit>) -> Unit) : l0.Handler {
    override fun F(error: Exception?) {
        onResult(if (error == null) kotlin.Result.success(Unit) else kotlin.Result.failure(error))
    }
}
