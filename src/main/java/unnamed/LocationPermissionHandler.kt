/*
 * Ties the fine-location permission to its request action, and wraps each resulting permission
 * state in a location result action.
 */
package unnamed

import com.ixratia.groundio.architecture.permission.PermissionStateAction

object LocationPermissionHandler : PermissionHandler {
    override val permission = Permission.ACCESS_FINE_LOCATION

    override val request = PermissionAction.LocationPermissionAction

    override fun result(state: PermissionState2) = PermissionStateAction.LocationResult(state)
}
