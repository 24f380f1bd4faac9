/*
 * Copies an image from a content Uri into a cache temp file, decodes a reduced bitmap from it,
 * turns the bitmap upright by its EXIF orientation, and writes it as JPEG into a chat_images
 * folder under the app's files directory. prepareSendData runs this whole path and calls
 * createFileData to get the destination file together with its FileProvider Uri. FileData pairs a
 * file with that Uri, and SendData adds the MIME type and a remote name. The raw temp copy is
 * deleted once the bitmap and orientation have been read from it.
 */
package unnamed

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri

import androidx.core.content.FileProvider

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

public object ChatImageFiles {
    public fun prepareSendData(context: Context, uri: Uri, authority: String): ChatImageFiles.SendData {
        // The content is copied into a real file because ExifReader below is opened by path rather
        // than by Uri.
        val tempFile: File = File.createTempFile("chat_raw_pic", null, context.getCacheDir())
        val contentResolver: ContentResolver = context.getContentResolver()
        val inputStream: InputStream? = contentResolver.openInputStream(uri)
        // openInputStream may return null for a provider that cannot supply data; the temp file is
        // removed in that case.
        if (inputStream == null) {
            tempFile.delete()
            error("can't create temp file")
        }

        // use closes both streams even if the copy throws, and the copy must finish before the
        // file is decoded or read for EXIF.
        inputStream.use { inputStream2 ->
            FileOutputStream(tempFile).use { outputStream2 ->
                inputStream2.copyTo(outputStream2)
            }
        }
        val bitmap: Bitmap = AppUtils.decodeSampledBitmap(tempFile, 500, 500)
        val path: String = tempFile.getAbsolutePath()
        val exifReader: ExifReader = ExifReader(path)
        // A missing Orientation tag falls back to 1, which leads to no rotation below.
        val orientation: Int = exifReader.getAttributeInt("Orientation", 1)
        // Deleting here is only safe because both the decode and the EXIF read above have already
        // used the file.
        tempFile.delete()
        var degrees: Float? = null
        // Only 3, 6 and 8 set a rotation; any other value, including the default 1, leaves degrees
        // null and the bitmap untouched.
        when (orientation) {

            3 -> degrees = 180.0f

            6 -> degrees = 90.0f

            8 -> degrees = 270.0f

        }
        var bitmap_: Bitmap = bitmap
        if (degrees != null) {
            val matrix: Matrix = Matrix()
            matrix.postRotate(degrees)
            // A 90 or 270 degree turn swaps width and height, so a 500x375 decode becomes 375x500;
            // the source is then recycled so only the rotated copy stays in memory.
            val bitmap2: Bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true)
            bitmap.recycle()
            bitmap_ = bitmap2
        }
        val fileData: FileData = createFileData(context, ".jpeg", authority)
        val file: File = fileData.file
        val externalUri: Uri = fileData.externalUri
        val type: String = "image/jpeg"
        val bitmap2: Bitmap = bitmap_
        // The name carries the final dimensions, for example 375x500xchat_pic123.jpeg for the
        // rotated case above.
        val fileName: String = "${bitmap2.getWidth()}x${bitmap2.getHeight()}x${file.getName()}"
        // The bitmap is recycled right after compressing at quality 75, while the stream is still
        // open; it must not be used after this block.
        FileOutputStream(file).use { outputStream ->
            bitmap2.compress(Bitmap.CompressFormat.JPEG, 75, outputStream)
            bitmap2.recycle()
        }
        return SendData(file, externalUri, type, fileName)
    }

    public fun createFileData(context: Context, suffix: String, authority: String): FileData {
        // The folder is created on first use, and createTempFile then picks a unique chat_pic name
        // with the given suffix inside it.
        val dir: File = File(context.getFilesDir(), "chat_images")
        if (dir.exists() == false) {
            dir.mkdir()
        }

        val file: File = File.createTempFile("chat_pic", suffix, dir)
        // getUriForFile throws IllegalArgumentException if the authority's provider is not set up
        // to cover this folder.
        val uri: Uri = FileProvider.getUriForFile(context, authority, file)
        return FileData(file, uri)
    }

    public data class FileData(public val file: File, public val externalUri: Uri)

    public data class ShareData(public val uri: Uri, public val type: String)

    /**
     * remoteName holds the width x height x file name string built in prepareSendData.
     */
    public data class SendData(public val file: File, public val externalUri: Uri, public val type: String, public val remoteName: String)
}
