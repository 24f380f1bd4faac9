/*
 * Defines a contract with start, stop and release, plus a settable GeoPoint result and an optional
 * callback.
 */
package unnamed

interface ScanController {
    fun start()
    fun setResult(point: GeoPoint)
    fun setCallback(ridesharenode: Function1<in GeoPoint, Unit>?)
    fun stop()
    fun release()
}
