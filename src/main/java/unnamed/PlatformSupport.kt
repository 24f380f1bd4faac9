/*
 * Chooses the API 24 implementation on Android N or newer.
 */
package unnamed

import android.os.Build

internal val PlatformSupport: PlatformCompat
        = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) PlatformCompatApi24() else AppTextUtils()
