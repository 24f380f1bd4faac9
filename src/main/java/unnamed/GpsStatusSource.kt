/*
 * Emits, on each GNSS satellite status change, how many satellites were used in the fix. It does
 * this from a GnssStatus callback that is registered when subscribed and unregistered when
 * disposed.
 */
package unnamed

import android.location.GnssStatus
import android.location.LocationManager
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe

/** The GNSS engine's status changes (the number of satellites used in a fix), until disposed. */
class GpsStatusSource(private val locationManager: LocationManager) : ObservableOnSubscribe<Int> {
    override fun subscribe(emitter: ObservableEmitter<Int>) {
        val callback = object : GnssStatus.Callback() {
            override fun onSatelliteStatusChanged(status: GnssStatus) {
                // Counts the indexes 0 until satelliteCount that have usedInFix set. For example,
                // 12 visible with 7 used emits 7.
                emitter.onNext((0 until status.satelliteCount).count { status.usedInFix(it) })
            }
        }
        // Setting the cancellable before registering ensures that disposal always unregisters this
        // callback.
        emitter.setCancellable { locationManager.unregisterGnssStatusCallback(callback) }
        // Callbacks are posted through MainHandler, so emissions arrive on that handler's thread.
        locationManager.registerGnssStatusCallback(callback, MainHandler)
    }
}
