/*
 * A factory function has the same name as the alias, so call sites build the fused provider client
 * as if they were calling a constructor.
 */
package unnamed

import android.content.Context
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices

typealias LocationClientImpl = FusedLocationProviderClient

/** The fused location provider for the given context. */
fun LocationClientImpl(context: Context): LocationClientImpl = LocationServices.getFusedLocationProviderClient(context)
