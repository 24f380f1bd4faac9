/*
 * Handles map location picker actions. It sets the first camera anchor from the active order's
 * drop-off, or otherwise gives the store a callback. It passes new anchors to the store and stops
 * target resolution on cancel. Resolved targets come back from the store and are dispatched again
 * as NotifyTargetResolved actions. handle returns false for every action.
 */
package unnamed

import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.screens.currentorder.dropoffpicker.maplocationpicker.MapLocationPickerAction
import com.ixratia.groundio.locationpicker.ui.redux.LocationTargetResolvingState

internal class MapLocationPickerMiddleware(
    private val store: ScanController
) : Middleware<MapLocationPickerAction> {

    /**
     * The store must be a ScanControllerImpl, or construction throws ClassCastException. From here
     * on, each resolved target is turned into a NotifyTargetResolved action.
     */
    init {
        (store as ScanControllerImpl).setOnTargetResolved(TargetResolvedDispatcher)
    }

    override fun handle(action: MapLocationPickerAction, state: ApplicationState): Boolean {
        val applicationState = state as ApplicationState
        when (val pickerAction = action as MapLocationPickerAction) {

            MapLocationPickerAction.SetInitialLocation -> {
                // Any link in this chain may be null. A missing order, drop-off or coordinate
                // leads to the callback branch below.
                val dropoffLatLng = StateSelectors.activeOrder(applicationState)?.dropoff?.latLng?.let(Analytics::toGeoPoint)
                if (dropoffLatLng != null) {
                    ActionDispatcher.dispatch(MapLocationPickerAction.SetCameraAnchor(dropoffLatLng))
                } else {
                    // Without a drop-off, no anchor is dispatched, and the store gets
                    // InitialLocationCallback instead.
                    store.setCallback(InitialLocationCallback)
                }
            }

            is MapLocationPickerAction.SetCameraAnchor -> {
                val anchor = pickerAction.anchor
                store.setResult(anchor)
            }

            MapLocationPickerAction.CancelResolvingTarget -> {
                store.stop()
            }

            else -> Unit
        }

        // Returns false for handled and ignored actions alike.
        return false
    }

    override fun start()  {
        // Nothing to do
    }

    /**
     * Releases the store when the middleware stops. start does no matching setup.
     */
    override fun stop()  {
        store.release()
    }

    override fun toString() = "MapLocationPickerMiddleware"

    private object TargetResolvedDispatcher : (LocationTargetResolvingState) -> Unit {

        override fun invoke(state: LocationTargetResolvingState) {
            ActionDispatcher.dispatch(MapLocationPickerAction.NotifyTargetResolved(state))
        }
    }
}
