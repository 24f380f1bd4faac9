package unnamed

import android.content.Context
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Turns the ride's customer data into what the passenger rows show.
 */
class ClientItemMapper(val context: Context, val photoSize: Int) {

    /** A photo path resolved against the CDN host; a full address stays as it is. */
    fun String.formatPhotoUrl(): String =
        toHttpUrlOrNull()?.toString()
            ?: ServiceLocator.hostConfig.active_ride()?.hosts?.CDN?.toHttpUrlOrNull()?.resolve(this)?.toString()
            ?: this
}
