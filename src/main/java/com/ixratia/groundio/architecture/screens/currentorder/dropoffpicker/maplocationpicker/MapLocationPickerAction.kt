/*
 * Closed set of map picker actions. Two are singleton objects with no data, and two carry a camera
 * anchor or a target resolving state.
 */
package com.ixratia.groundio.architecture.screens.currentorder.dropoffpicker.maplocationpicker

import androidx.annotation.Keep

import com.ixratia.groundio.locationpicker.ui.redux.LocationTargetResolvingState

import unnamed.GeoPoint
import unnamed.MapAction

@Keep
sealed class MapLocationPickerAction : MapAction {
    @Keep object SetInitialLocation : MapLocationPickerAction()
    @Keep data class SetCameraAnchor(val anchor: GeoPoint) : MapLocationPickerAction()
    @Keep object CancelResolvingTarget : MapLocationPickerAction()
    @Keep data class NotifyTargetResolved(val locationTargetResolvingState: LocationTargetResolvingState) : MapLocationPickerAction()

    /**
     * Only the two objects use this name-only string. The data class subclasses generate their own
     * toString, with payload, because this override is not final.
     */
    override fun toString(): String {
        return this::class.java.simpleName
    }
}
