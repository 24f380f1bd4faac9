package unnamed

import android.content.Context

/**
 * Whether GPS is on: the current state first, then each change the location client reports.
 */
fun locationUpdates(locationClient: LocationClient, context: Context): Observable<Boolean> =
    Observable.concat(
        Observable.fromCallable { locationClient.checkProviderEnabled(LocationProvider.Gps) },
        locationClient.observeProviderEnabled(LocationProvider.Gps),
    )
