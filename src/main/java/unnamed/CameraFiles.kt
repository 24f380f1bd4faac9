package unnamed

import android.content.Context
import java.io.File

/** Where the camera writes the photo it takes: one fixed file in the app's cache. */
object CameraFiles {
    /**
     * The camera folder is created on each call if it is absent, and every call returns the same
     * path.
     */
    fun getOutputFile(context: Context): File = File(File(context.cacheDir, "camera").apply { mkdirs() }, "photo.jpg")
}
