/*
 * Traffic, camera and navigator type are read and written through separate methods, while the
 * other toggles are plain var properties.
 */
package unnamed

/**
 * The map preferences kept between runs: traffic, camera, heatmap, following and the navigator app.
 */
interface MapSettings {
    val isTrafficEnabled: Boolean

    fun setTrafficEnabled(value: Boolean)

    val cameraPosition: GeoPoint?

    fun setCameraPosition(value: GeoPoint)

    val cameraZoom: Float

    fun setCameraZoom(value: Float)

    var isDemandHeatmapEnabled: Boolean

    var isFollowingEnabled: Boolean

    var isInCurrentLocation: Boolean

    fun getNavigatorType(): NavigatorType

    fun setNavigatorType(value: NavigatorType)
}
