package unnamed

import android.content.Context
import java.io.File

/**
 * Clears what belongs to the driver: the journey log and last location the trackers keep, the chat
 * images and the caches. Device settings (environment, host config, map settings, push token) stay.
 * The account's tokens are not cleared here: LogoutMiddleware clears them with it on a logout.
 */
class LogoutCleaner(private val context: Context) {

    fun clean() {
        val storage = AppServices.storage()
        storage.edit().apply {
            storage.all.keys.filter { it.startsWith("journey_") || it.startsWith("last_location_") }
                .forEach { remove(it) }
        }.apply()
        File(context.filesDir, "chat_images").deleteRecursively()
        context.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
    }
}
