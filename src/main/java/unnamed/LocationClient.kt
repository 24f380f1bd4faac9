/*
 * Each query comes in two forms: getLastLocation and checkProviderEnabled answer once and
 * directly, while the observe methods give the same answers as reactive streams.
 */
package unnamed

import android.location.Location

/**
 * The device's location: last known fix, live fixes and provider state.
 */
interface LocationClient {
    fun observeLastLocation(): Lookup<RxOptional<Location>>

    suspend fun getLastLocation(): Location?

    fun observeProviderEnabled(provider: LocationProvider): Observable<Boolean>

    fun checkProviderEnabled(provider: LocationProvider): Boolean

    fun observeLocation(): Observable<Location>
}
