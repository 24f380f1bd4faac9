/*
 * Works as a Single error-resume function: whatever the error, the lookup succeeds with an empty
 * optional, so downstream sees no location instead of a failure.
 */
package unnamed

import android.location.Location
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/**
 * When the last location can't be had, identification goes on without one.
 */
class LocationFallback(private val locationClient: LocationClient) :
    Function<Throwable, SingleSource<RxOptional<Location>>> {

    override fun apply(error: Throwable): SingleSource<RxOptional<Location>> = Single.just(RxOptional.EMPTY)
}
