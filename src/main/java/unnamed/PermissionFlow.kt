/*
 * Base permission flow built on a new PermissionStore, keyed by the manifest name, reporting
 * through PermissionCallback.
 */
package unnamed

abstract class PermissionFlow(
        permission: Permission,
        dispatch: (Action) -> Unit
) : PermissionBaseFlow<String, Boolean>(PermissionStore(), permission.manifestName, PermissionCallback(dispatch, permission))
