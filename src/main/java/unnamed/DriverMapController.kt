/*
 * Holds a map state and a driver API together; the companion exposes a 30-second timeout.
 */
package unnamed

import java.time.Duration

class DriverMapController(
    val mapWrapper: MapState,
    val driverApi: DriverApi
) {

    companion object {
        @Deprecated("Unused")
        @JvmField
        val TIMEOUT: Duration = Duration.ofSeconds(30L)
    }
}
