/*
 * Lists the runtime permission requests that can be dispatched; each is a singleton, matched by
 * identity against a handler's request.
 */
package unnamed

/**
 * Asks the activity to request a runtime permission from the user.
 */
sealed class PermissionAction : Action {
    object LocationPermissionAction : PermissionAction()

    object BackgroundLocationPermissionAction : PermissionAction()

    object StoragePermissionAction : PermissionAction()

    object CameraPermissionAction : PermissionAction()

    /**
     * Logs show the object's simple class name, such as CameraPermissionAction, instead of a
     * default object string.
     */
    override fun toString(): String = javaClass.simpleName
}
