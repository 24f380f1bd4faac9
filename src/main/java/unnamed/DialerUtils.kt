/*
 * Builds a dial intent with a tel: uri holding the number as given, and starts it only when
 * IntentResolver reports the intent resolvable.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens the dialer with a number; nothing happens on a device without one.
 */
object DialerUtils {
    fun callPhone(context: Context, phone: String) {
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
        if (IntentResolver.isResolvable(intent, context)) {
            context.startActivity(intent)
        }
    }
}
