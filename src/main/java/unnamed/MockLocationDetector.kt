package unnamed

import android.location.Location
import android.os.Build

object MockLocationDetector {

    /** Whether the fix came from a mock location provider. */
    @Suppress("DEPRECATION")
    fun isMockProvider(location: Location): Boolean =
        if (Build.VERSION.SDK_INT >= 31) location.isMock else location.isFromMockProvider
}
