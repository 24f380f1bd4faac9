package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File

/**
 * Reads photos from files, shrunk as they are read.
 */
object BitmapLoader {

    /** The photo in [file], every [sampleSize]th pixel kept in each direction. */
    fun decodeScaledBitmap(file: File, sampleSize: Int): Bitmap =
        BitmapFactory.decodeFile(file.path, BitmapFactory.Options().apply { inSampleSize = sampleSize })
            ?: throw IllegalArgumentException("Not a photo: $file")
}
