/*
 * Turns an OkHttp upload call's outcome into S3Listener callbacks.
 */
package unnamed

import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/** Tells [listener] whether S3 took the upload: a 2xx answer is success, anything else a failure. */
class S3CallbackImpl(private val listener: S3Listener) : Callback {

    /**
     * Transport errors and cancelled calls arrive here.
     */
    override fun onFailure(call: Call, e: IOException) = listener.onFailure(e)

    /**
     * use closes the response. isSuccessful covers 200 to 299, so a 403 reports "Upload refused:
     * HTTP 403".
     */
    override fun onResponse(call: Call, response: Response) = response.use {
        if (it.isSuccessful) listener.onSuccess() else listener.onFailure(IOException("Upload refused: HTTP ${it.code}"))
    }
}
