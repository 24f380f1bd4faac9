package unnamed

import android.graphics.Bitmap
import okhttp3.Call

/**
 * What an image view holds under image_loader_tag while an image loads into it: the request and
 * the bitmap it produced.
 */
class ImageTag(val request: Call?, val bitmap: Bitmap?)
