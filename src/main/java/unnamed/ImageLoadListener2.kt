/*
 * Callback contract for an image load: start, progress, failure, ready bitmap, requested size and
 * clear.
 */
package unnamed

import android.graphics.Bitmap

interface ImageLoadListener {
    fun onLoadStarted(request: ImageRequest)

    fun onLoadFailed(request: ImageRequest, e: Throwable)

    fun onProgress(percent: Int)

    val size: Pair<Int, Int>?

    fun onResourceReady(request: ImageRequest, resource: Bitmap)

    fun clear()
}
