/*
 * Clears the app's cache directory when invalidated, deleting each entry with its contents; a null
 * listing from listFiles is skipped.
 */
package unnamed

import android.content.Context

/** The data the app keeps in its cache directory; invalidating it deletes that directory's files. */
class DataCache(private val context: Context) : Invalidatable {
    override fun invalidate() {
        context.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
    }
}
