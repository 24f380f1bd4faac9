/*
 * The drop-off picker is in one of three states: a text-search catalog with query, autocomplete
 * result and progress flag, a nearby list for one location type, or a map picker with an optional
 * resolving state and camera anchor.
 */
package com.ixratia.groundio.architecture.screens.currentorder.dropoffpicker

import androidx.annotation.Keep
import com.ixratia.commons.geosearch.AutocompleteResult
import com.ixratia.groundio.locationpicker.ui.redux.LocationTargetResolvingState
import java.util.UUID
import unnamed.Autocomplete
import unnamed.GeoPoint

@Keep
sealed class DropoffPickerState {
    @Keep data class Catalog(
        val query: String = "",
        val autocompleteResult: AutocompleteResult = AutocompleteResult.InsufficientInput,
        val isProgressing: Boolean = false,
        val searchSessionId: String = UUID.randomUUID().toString()
    ) : DropoffPickerState()

    @Keep data class NearBy(
        val locationType: String,
        val result: List<Autocomplete.Suggestion> = emptyList(),
        val isProgressing: Boolean = false,
        val message: String? = null
    ) : DropoffPickerState() {
        /**
         * Prints only the suggestion count, not the whole list.
         */
        override fun toString(): String {
            return NearBy::class.java.simpleName + "(" +
                    "locationType=$locationType, results.size=${result.size}" +
                    "isProgressing=$isProgressing" +
                    "message=$message" +
                    ")"
        }
    }

    @Keep data class MapLocationPicker(
        val resolvingState: LocationTargetResolvingState? = null,
        val cameraAnchor: GeoPoint? = null
    ) : DropoffPickerState()
}
