/*
 * Builds a user agent string that ends with the device's Android release.
 */
package unnamed

import android.os.Build

object UserAgent {
    val USER_AGENT = "Driver/3.30.1 Android/${Build.VERSION.RELEASE}"
}
