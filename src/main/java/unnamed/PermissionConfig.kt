/*
 * Picks which permissions are requested and which handlers process them, once, when the object is
 * first initialized, based on FeatureManager.isFeatureEnabled(). With the feature on, each list
 * gains a background-location entry (four items); with it off, each holds three.
 */
package unnamed

object PermissionConfig : PermissionProvider {

    override val permissions: List<Permission>
    val handlers: List<PermissionHandler>

    init {

        permissions =
            if (FeatureManager.isFeatureEnabled()) {
                listOf(
                    Permission.CAMERA,
                    Permission.STORAGE,
                    Permission.ACCESS_FINE_LOCATION,
                    Permission.BACKGROUND_LOCATION
                )
            } else {
                listOf(
                    Permission.CAMERA,
                    Permission.STORAGE,
                    Permission.ACCESS_FINE_LOCATION
                )
            }

        // The flag is read a second time here. Handlers start with storage while permissions start
        // with camera, so positions in the two lists do not line up.
        handlers =
            if (FeatureManager.isFeatureEnabled()) {
                listOf(
                    StoragePermissionHandler,
                    CameraPermissionHandler,
                    LocationPermissionHandler,
                    BackgroundLocationPermissionHandler
                )
            } else {
                listOf(
                    StoragePermissionHandler,
                    CameraPermissionHandler,
                    LocationPermissionHandler
                )
            }
    }
}
