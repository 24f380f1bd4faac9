/*
 * Decodes one frame of a video into a drawable. decode opens a new MediaMetadataRetriever, has the
 * subclass attach the data, passes it to a FrameExtractor and wraps the drawable and its sampled
 * flag in a DrawableResult. The retriever is released in finally, even when attaching or
 * extraction throws.
 */
package unnamed

import android.content.Context
import android.media.MediaMetadataRetriever

import java.io.IOException

abstract class BaseVideoFrameDecoder<T : Any>(
    context: Context
) : SyncSource<T> {

    private val frameExtractor = FrameExtractor(context, 3)

    override suspend fun decode(
        pool: DecoderPool,
        data: T,
        size: TargetSize,
        options: DecodeOptions
    ): SourceResult {
        val retriever = MediaMetadataRetriever()
        try {
            setDataSource(retriever, data)
            val frame = frameExtractor.extractFrame(pool, retriever, size, options)
            val drawable = frame.drawable
            val isSampled = frame.isSampled
            return DrawableResult(drawable, isSampled, 3)
        } finally {
            retriever.release()
        }
    }

    /**
     * Subclasses attach the data here; an IOException propagates out of decode once the retriever
     * has been released.
     */
    @Throws(IOException::class)
    abstract fun setDataSource(retriever: MediaMetadataRetriever, data: T)

    companion object {

        @JvmField
        val VIDEO_EXTENSIONS = arrayOf(".3gp", ".mkv", ".mp4", ".ts", ".webm")

        @JvmField
        val URL_SCHEMES = arrayOf("http", "https")
    }
}
