/*
 * A channel callback that logs the error's stack trace, the result's F and V fields (labelled
 * requestId and messageId) and the handler. It then forwards the result, cast to t2 or null, and
 * the exception to the handler.
 */
package unnamed

import android.util.Log

import com.sendbird.android.COM5
import com.sendbird.android.SendBirdException
import com.sendbird.android.cOm6
import com.sendbird.android.t2

private class ExternalHandlerErrorCallback(
    channelType: cOm6.LPT4,
    private val externalHandler: Any?
) : ChannelCallback(channelType) {

    override fun onResult(result: COM5?, e: SendBirdException?) {
        val message = result as? t2
        ChatLogger.log("e: ${Log.getStackTraceString(e)}, message requestId: ${message?.F}, messageId: ${message?.V}, externalHandler: $externalHandler")

        // Only cOm6.a and cOm6.pRn handlers are called; any other handler, including null, is only
        // logged.
        when (externalHandler) {
            is cOm6.a -> externalHandler.F(message, e)
            is cOm6.pRn -> externalHandler.F(message, e)
        }
    }
}
