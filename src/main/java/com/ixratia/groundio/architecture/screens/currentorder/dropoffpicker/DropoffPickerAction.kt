/*
 * Actions for the drop-off picker as PickerAction values: moves to catalog, map, back, airports or
 * railway stations, picking an autocomplete entry, and a nearby search asked for by a type string
 * and answered with a SiteResult.
 */
package com.ixratia.groundio.architecture.screens.currentorder.dropoffpicker

import androidx.annotation.Keep
import unnamed.Autocomplete
import unnamed.LocationSuggestionListener
import unnamed.PickerAction
import unnamed.SitesLoader

@Keep
sealed class DropoffPickerAction : PickerAction {
    @Keep object GotoCatalog : DropoffPickerAction()
    @Keep object GotoMap : DropoffPickerAction()
    @Keep object NavigateBack : DropoffPickerAction()

    @Keep object GotoAirports : DropoffPickerAction()
    @Keep object GotoRailwayStations : DropoffPickerAction()

    /**
     * Also implements LocationSuggestionListener, so the same value can be passed where that
     * interface is expected.
     */
    @Keep data class SelectAutocomplete(val autocomplete: Autocomplete) : DropoffPickerAction(), LocationSuggestionListener

    @Keep data class SearchNearby(val locationType: String) : DropoffPickerAction()
    @Keep data class DeliverNearbySearchResult(val result: SitesLoader.SiteResult) : DropoffPickerAction()

    override fun toString() = javaClass.simpleName
}
