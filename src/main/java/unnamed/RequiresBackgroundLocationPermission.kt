package unnamed

import android.os.Build

/**
 * Background location is a permission of its own from Android 10 on.
 */
fun requiresBackgroundLocationPermission(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
