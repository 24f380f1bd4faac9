/*
 * Turns a Drawable into a FetchedDrawable. When ViewUtilsKt.isVectorLike reports the drawable as
 * vector-like, it is first rasterised into a BitmapDrawable; any other drawable passes through
 * unchanged. accepts takes every Drawable, and key always returns null.
 */
package unnamed

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

class BitmapDrawableTransformer(val bitmapFactory: DrawableConverter) : SyncSource<Drawable> {

    override suspend fun transform(
        pool: BitmapStore,
        data: Drawable,
        size: TargetSize,
        request: RequestOptions
    ): FetchedDrawable {
        var drawable = data
        val vectorLike = ViewUtilsKt.isVectorLike(drawable)
        // The vectorLike flag also goes into the result, so it records whether the drawable was
        // converted.
        if (vectorLike) {
            val bitmap = bitmapFactory.convert(drawable, request.targetWidth, size, request.targetHeight, request.config)
            val resources = request.context.resources
            drawable = BitmapDrawable(resources, bitmap)
        }
        return FetchedDrawable(drawable, vectorLike, 2)
    }

    override fun accepts(data: Drawable): Boolean {
        super.accepts(data)
        return true
    }

    override fun key(data: Drawable): String? {
        return null
    }
}
