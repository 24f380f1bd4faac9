package unnamed

import android.content.Context
import java.io.File

/**
 * Clears what belongs to the signed-in driver: the account's tokens, the journey log and last
 * location the trackers keep, the chat images and the caches. Device settings (environment, host
 * config, map settings, push token) stay.
 */
class LogoutCleaner(
    private val context: Context,
    private val tokens: TokenStorage = ServiceLocator.tokens
) {

    fun clean() {
        tokens.setAuth(null)
        val storage = AppServices.storage()
        storage.edit().apply {
            storage.all.keys.filter { it.startsWith("journey_") || it.startsWith("last_location_") }
                .forEach { remove(it) }
        }.apply()
        File(context.filesDir, "chat_images").deleteRecursively()
        context.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
    }
}
