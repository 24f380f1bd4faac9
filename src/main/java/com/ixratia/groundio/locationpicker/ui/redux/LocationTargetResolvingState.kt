/*
 * Models the steps of turning a map position into a picker location target. Resolving and Failure
 * carry the position, and Resolved carries the found target.
 */
package com.ixratia.groundio.locationpicker.ui.redux

import androidx.annotation.Keep
import unnamed.GeoPoint
import unnamed.PickerTarget

@Keep
sealed class LocationTargetResolvingState {

    override fun toString(): String = javaClass.simpleName

    @Keep
    data class Resolving(val position: GeoPoint) : LocationTargetResolvingState()

    @Keep
    data class Resolved(val locationTarget: PickerTarget.LocationTarget) : LocationTargetResolvingState()

    @Keep
    data class Failure(val position: GeoPoint) : LocationTargetResolvingState()
}
