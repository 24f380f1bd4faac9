/*
 * Handles autocomplete selections in the dropoff picker by asking the session controller to open
 * the chosen site or place, then turning the asynchronous result into store actions. Site
 * selections, including those wrapped in a location target, update the ride's dropoff and dispatch
 * DropoffResolved followed by CurrentOrderChanged; failures dispatch a catalog error. Place
 * results go to OpenWithCallback.
 */
package unnamed

import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.reminder.CurrentOrderChanged
import com.ixratia.groundio.architecture.screens.currentorder.CurrentOrderAction
import com.ixratia.groundio.architecture.screens.currentorder.dropoffpicker.DropoffPickerAction
import com.ixratia.groundio.architecture.screens.currentorder.dropoffpicker.catalog.CatalogAction

class DropoffResolveMiddleware(
        private val dispatch: (Action) -> Unit = GroundApp.instance.store::dispatch,
        private val rideRepository: SessionController,
) : Middleware<Action> {

    override fun handle(action: Action, state: ApplicationState): Boolean {
        // The cast throws ClassCastException for any other action type, so only SelectAutocomplete
        // actions may be routed here.
        action as DropoffPickerAction.SelectAutocomplete
        state as ApplicationState
        // Returns true for the three handled kinds and false for anything else.
        return when (val autocomplete = action.autocomplete) {
            is Autocomplete.Site -> resolveSite(autocomplete, state)
            is Autocomplete.Place -> openWith(autocomplete, state)
            is PickerTarget.LocationTarget -> resolveSite(autocomplete.site, state)
            else -> false
        }
    }

    fun resolveSite(autocomplete: Autocomplete.Site, state: ApplicationState): Boolean {
        // A ride must already be in state; without one this throws before any request is made.
        val ride = StateSelectors.ride(state)
            ?: throw IllegalStateException("no ride, possibly wrong state")
        rideRepository.openSite(ride.rideId, autocomplete) { result ->
            when (result) {
                is SessionController.Result.Success -> {
                    val rideWithOrder: Ride
                    // This reads the state captured when the action was handled, not the store's
                    // state when the callback runs.
                    val currentDropoff = StateSelectors.ride(state)?.dropoff?.latLng?.let {
                        AnalyticsLogger.toGeoPoint(it)
                    }
                    // If the picked position equals the current dropoff, the ride is kept as is;
                    // otherwise a new dropoff is built from the autocomplete address.
                    if (currentDropoff == autocomplete.position) {
                        rideWithOrder = ride
                    } else {
                        val dropoff = GioLocation(
                            source = GioLocationSource.POSITION,
                            city = autocomplete.address?.city,
                            street = autocomplete.address?.street,
                            house = autocomplete.address?.house_number,
                            postal_code = autocomplete.address?.postal_code,
                            came_from = autocomplete.came_from?.let { from -> GioLocationSource.values().firstOrNull { it.name.equals(from, true) } },
                            line1 = autocomplete.line1,
                            line2 = autocomplete.line2
                        ).apply {
                            // Coordinates are set only when the autocomplete carries a position;
                            // came_from is null when no enum name matches it, ignoring case.
                            if (autocomplete.hasPosition()) {
                                latLng = AnalyticsLogger.toLatLng(autocomplete.position)
                            }
                        }
                        rideWithOrder = ride.copy(dropoff = dropoff)
                    }
                    dispatch(CurrentOrderAction.DropoffResolved(rideWithOrder))
                    dispatch(CurrentOrderChanged)
                }
                is SessionController.Result.Failure -> {
                    dispatch(CatalogAction.ShowError(result.errorMessage))
                }
                else -> {
                    // no-op
                }
            }
        }
        // Returns true at once; the outcome arrives later through the callback.
        return true
    }

    private fun openWith(autocomplete: Autocomplete.Place, state: ApplicationState): Boolean {
        // A missing search session id is sent as an empty string.
        rideRepository.openWith(
            autocomplete,
            CatalogStateSelector(state)?.searchSessionId.orEmpty(),
            OpenWithCallback(this, state)
        )
        return true
    }

    override fun stop() {
        rideRepository.close()
    }

    override fun start() {}

    override fun toString(): String {
        return "DropoffResolveMiddleware"
    }
}
