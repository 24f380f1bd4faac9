/*
 * Checks ChatImageFiles.prepareSendData on a 40×20 JPEG whose EXIF orientation is 6. The result
 * must name the rotated size, be typed image/jpeg and lie under the FileProvider URI of the given
 * authority.
 */
package unnamed

import android.content.pm.ProviderInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import androidx.core.content.FileProvider
import com.ixratia.groundio.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChatImageFilesTest {

    @Test
    fun sendDataIsTheRotatedJpegUnderTheProvidersUri() {
        val context = RuntimeEnvironment.getApplication()
        // Registers a FileProvider for authority test.files with the chat image paths, so the
        // provider can map the prepared file to a content URI.
        shadowOf(context.packageManager).addOrUpdateProvider(ProviderInfo().apply {
            authority = "test.files"
            name = FileProvider::class.java.name
            packageName = context.packageName
            applicationInfo = context.applicationInfo
            metaData = Bundle().apply { putInt("android.support.FILE_PROVIDER_PATHS", R.xml.chat_images_paths) }
        })
        val picked = File(context.cacheDir, "picked.jpeg")
        picked.outputStream().use { Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // saveAttributes writes the tag into the file before prepareSendData reads it.
        ExifReader(picked.path).apply { setAttribute(ExifReader.TAG_ORIENTATION, "6") }.saveAttributes()

        val data = ChatImageFiles.prepareSendData(context, Uri.fromFile(picked), "test.files")

        // Orientation 6 is a quarter turn in EXIF, so the bitmap that is 40 wide and 20 tall comes
        // out 20 wide and 40 tall.
        assertTrue(data.remoteName, data.remoteName.startsWith("20x40x"))
        assertEquals("image/jpeg", data.type)
        assertEquals("content://test.files/chat_images/${data.file.name}", data.externalUri.toString())
        assertTrue(data.file.length() > 0)
    }
}
