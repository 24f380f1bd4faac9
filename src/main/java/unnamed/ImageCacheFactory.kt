/*
 * Creates a new ImageCache on each call, backed by a DiskCache in an image_cache folder under the
 * app cache directory. The cache is sized at two percent of that volume's total capacity, kept
 * between fixed bounds.
 */
package unnamed

import android.os.StatFs
import java.io.File

class ImageCacheFactory(private val config: ImageCacheConfig) : () -> ImageCache {

    override fun invoke(): ImageCache {
        val builder = ImageCache.Builder()
        val directory = File(config.context.cacheDir, "image_cache")
        directory.mkdirs()
        val maxSizeInBytes: Long = try {
            val stats = StatFs(directory.absolutePath)
            val cacheSize = stats.blockCountLong * 0.02 * stats.blockSizeLong
            cacheSize.toLong().coerceIn(10485760L, 262144000L)
        } catch (e: Exception) {
            // If StatFs fails, the lower bound is used as the size.
            10485760L
        }
        builder.cache = DiskCache(directory, maxSizeInBytes)
        return ImageCache(builder)
    }

}
