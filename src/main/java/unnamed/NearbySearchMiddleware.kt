package unnamed

import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.screens.currentorder.dropoffpicker.DropoffPickerAction

/**
 * Searches the sites of the type asked for and delivers what it found; the search itself is still
 * reduced, so the picker shows its progress. Stopping cancels a search in flight.
 */
class NearbySearchMiddleware(private val api: SitesLoader) : Middleware<DropoffPickerAction.SearchNearby> {

    override fun handle(action: DropoffPickerAction.SearchNearby, state: ApplicationState): Boolean {
        api.loadSites(action.locationType) { ActionDispatcher.dispatch(DropoffPickerAction.DeliverNearbySearchResult(it)) }
        return false
    }

    override fun stop() {
        api.cancel()
    }
}
