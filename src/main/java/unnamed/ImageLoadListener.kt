/*
 * Callbacks for preparing an image load, receiving its bitmap, and setting an error resource.
 */
package unnamed

import android.graphics.Bitmap

interface ImageLoadListener {

    fun prepareLoad(request: ImageRequest): ImageLoadResult

    fun onBitmapLoaded(request: ImageRequest, bitmap: Bitmap, fromCache: Boolean)

    fun setErrorResId(resId: Int)
}
