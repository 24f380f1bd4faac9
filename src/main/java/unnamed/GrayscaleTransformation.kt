/*
 * Makes a grayscale copy of an image by drawing the source into a pooled bitmap through a
 * zero-saturation colour filter. All instances compare equal and share one class-name key, so a
 * cache treats them as one transformation.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint

internal class GrayscaleTransformation : ImageTransformation {

    companion object {
        /**
         * Built once and shared; saturation 0 removes all colour and keeps brightness.
         */
        private val GRAYSCALE_FILTER = ColorMatrixColorFilter(ColorMatrix().also { it.setSaturation(0F) })
    }

    override fun key(): String {
        return GrayscaleTransformation::class.java.name
    }

    override suspend fun transform(pool: BitmapReusePool, bitmap: Bitmap, size: TargetSize): Bitmap {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
            .apply { colorFilter = GRAYSCALE_FILTER }

        // The output takes the source's width, height and config, whatever the requested size.
        val output = pool.get(bitmap.width, bitmap.height, configOf(bitmap))
        Canvas(output).drawBitmap(bitmap, 0f, 0f, paint)
        return output
    }

    override fun equals(other: Any?) = other is GrayscaleTransformation

    override fun hashCode() = javaClass.hashCode()

    override fun toString() = "GrayscaleTransformation()"
}
