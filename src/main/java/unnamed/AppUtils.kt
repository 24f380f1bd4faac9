/*
 * Two unrelated helpers. One is a reducer entry that casts the untyped chat state to ChatState2
 * for ChatChannelReducer. The other decodes large images at reduced size.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File

object AppUtils {

    /**
     * Reduces a channel action on the open chat channel (Initialize and LeaveChannel are reduced
     * before).
     */
    fun reduce(action: Action, state: Any?, appState: State): Any? = ChatChannelReducer.reduce(action, state as ChatState2)

    /**
     * Decodes the file at the largest power-of-two reduction that still keeps both sides at least
     * reqWidth x reqHeight.
     */
    fun decodeSampledBitmap(file: File, reqWidth: Int, reqHeight: Int): Bitmap {
        val options = BitmapFactory.Options()
        // The first pass fills only outWidth and outHeight and allocates no pixels.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(file.path, options)
        var sampleSize = 1
        // Doubles while the next step still meets both minimums. For a 4000x3000 file with
        // 1000x700 requested, it goes 1→2→4 (1000x750) and stops, since 8 would give only 500
        // wide.
        while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2
        }
        options.inJustDecodeBounds = false
        options.inSampleSize = sampleSize
        // A file that cannot be decoded yields null and becomes an IllegalStateException.
        return BitmapFactory.decodeFile(file.path, options) ?: error("can't decode $file")
    }
}
