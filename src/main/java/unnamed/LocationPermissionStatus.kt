/*
 * Gives the shared Granted permission state a second, location-specific name.
 */
package unnamed

/** The location permission's states as the map reads them. */
object LocationPermissionStatus {
    val Granted = PermissionState2.Granted
}
