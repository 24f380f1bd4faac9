/*
 * Logs the encoded path of a request whose token refresh failed, and does nothing else.
 */
package unnamed

import okhttp3.Request

/**
 * Called when a request stays unauthorized although a token is stored and a refresh was tried.
 */
object DefaultRefreshFailureCallback : (Request) -> Unit {
    override fun invoke(request: Request) {
        LogTree.log("auth token refresh failed for ${request.url.encodedPath}")
    }
}
