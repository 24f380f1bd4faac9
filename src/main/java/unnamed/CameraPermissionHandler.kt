/*
 * Ties the camera permission to its request action, and wraps each reported state in a
 * CameraResult.
 */
package unnamed

import com.ixratia.groundio.architecture.permission.PermissionStateAction

object CameraPermissionHandler : PermissionHandler {
    override val permission = Permission.CAMERA

    override val request = PermissionAction.CameraPermissionAction

    override fun result(state: PermissionState2) = PermissionStateAction.CameraResult(state)
}
