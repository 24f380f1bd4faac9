/*
 * Binds the storage permission to its request action, and wraps a permission result in the storage
 * result action.
 */
package unnamed

import com.ixratia.groundio.architecture.permission.PermissionStateAction

object StoragePermissionHandler : PermissionHandler {
    override val permission = Permission.STORAGE

    override val request = PermissionAction.StoragePermissionAction

    override fun result(state: PermissionState2) = PermissionStateAction.StorageResult(state)
}
