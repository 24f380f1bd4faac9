/*
 * Supplies device location in several ways: the last known location as a lookup or a suspend call,
 * continuous updates as an observable, and provider on/off state from system broadcasts. One
 * location request is built in init from interval b and optional displacement f, and every update
 * subscription shares it. Each received update goes to persistLocationToCache before it is
 * emitted.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.location.LocationManager
import android.os.Looper

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import kotlinx.coroutines.tasks.await

@SuppressLint("MissingPermission")
class LocationSource(
    val context: Context,
    b: Long,
    l: Long?,
    f: Float? = null,
    val persistLocationToCache: (Location) -> Unit,
    val provideLocationFromCache: () -> Location?
) : LocationClient {

    val locationClient: LocationClientImpl = LocationClientImpl(context)

    val locationRequest: LocationRequest

    init {
        locationRequest = LocationRequest().apply {
            setWaitForAccurateLocation(true)
            setPriority(100)
            setInterval(b)
            // setInterval and interval both assign b; for example, b = 60000 gives a fastest
            // interval of 10000 ms when none was set.
            interval = b
            // The fastest interval defaults to a sixth of the interval unless it was set explicitly
            if (!isFastestIntervalExplicitlySet) fastestInterval =
                (b.toDouble() / 6.0).toLong()

            setWaitForAccurateLocation(false)
            // A negative displacement makes construction throw IllegalArgumentException; null
            // keeps the request's default smallest displacement.
            val displacement = f
            if (displacement != null) {
                if (displacement < 0.0f) {
                    val stringBuilder = StringBuilder(37)
                    stringBuilder.append("invalid displacement: ")
                    stringBuilder.append(displacement)
                    throw IllegalArgumentException(stringBuilder.toString())
                }
                smallestDisplacement = displacement
            }
        }
    }


    /**
     * The last-location task is requested when this is called, not on subscription; each success
     * result is wrapped in RxOptional.
     */
    override fun observeLastLocation(): Lookup<RxOptional<Location>> {
        val lastLocation = locationClient.lastLocation
        return LookupSource<RxOptional<Location>> { emitter ->
            lastLocation.addOnSuccessListener { emitter.onSuccess(RxOptional<Location>(it)) }
        }
    }

    /**
     * Suspends until the last-location task completes; the result can be null, and await throws if
     * the task fails.
     */
    override suspend fun getLastLocation(): Location? =
        locationClient.lastLocation.await()

    /**
     * Each subscription registers its own provider-change receiver and unregisters it on cancel;
     * every broadcast is mapped to a fresh checkProviderEnabled result.
     */
    override fun observeProviderEnabled(provider: LocationProvider): Observable<Boolean> {
        val providerChanges = EmitterObservable<Intent> { emitter ->
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(receiverContext: Context, intent: Intent) {
                    emitter.onNext(intent)
                }
            }
            context.registerReceiver(receiver, IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION))
            emitter.setCancellable { context.unregisterReceiver(receiver) }
        }
        return MappedObservable(providerChanges) { checkProviderEnabled(provider) }
    }

    override fun checkProviderEnabled(provider: LocationProvider): Boolean {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return when (provider) {
            LocationProvider.Gps -> manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            LocationProvider.Network -> manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            // Any is true when the manager reports at least one enabled provider.
            LocationProvider.Any -> !manager.getProviders(true).isEmpty()
        }
    }

    /**
     * Each subscription requests its own updates with the shared request, delivered on the main
     * looper, and removes its callback on cancel.
     */
    override fun observeLocation(): Observable<Location> {
        return Observable.create<Location> { emitter ->
            val callback = object : LocationCallback() {
                override fun onLocationResult(result: LocationResult) {
                    // Results without a last location are dropped before caching or emitting.
                    val location = result.lastLocation ?: return
                    persistLocationToCache(location)
                    emitter.onNext(location)
                }
            }
            emitter.setCancellable { locationClient.removeLocationUpdates(callback) }
            locationClient.requestLocationUpdates(locationRequest, callback, Looper.getMainLooper())
        }
    }
}
