/*
 * Ties the background location permission to the action that requests it, and wraps each reported
 * state in a BackgroundLocationResult.
 */
package unnamed

import com.ixratia.groundio.architecture.permission.PermissionStateAction

object BackgroundLocationPermissionHandler : PermissionHandler {
    override val permission = Permission.BACKGROUND_LOCATION

    override val request = PermissionAction.BackgroundLocationPermissionAction

    override fun result(state: PermissionState2) = PermissionStateAction.BackgroundLocationResult(state)
}
