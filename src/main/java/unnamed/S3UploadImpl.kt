/*
 * Wraps an OkHttp call; a cancelled call ends in its callback's onFailure.
 */
package unnamed

import okhttp3.Call

/** An upload in flight; cancelling cancels its call. */
class S3UploadImpl(private val call: Call) : S3Upload {
    override fun cancel() = call.cancel()
}
