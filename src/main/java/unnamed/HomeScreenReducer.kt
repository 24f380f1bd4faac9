/*
 * Reduces home screen actions into a new copy of the home state. Some actions set fields directly,
 * such as connection, ride offers, countdown ticks, badges and page switches. All other actions
 * fall to the else branch. It picks one sub-reducer for the sub state, then runs each slice's own
 * reducer when the action has that slice's type, so one action can update several slices.
 */
package unnamed

import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.ConnectionChange
import com.ixratia.groundio.architecture.CurrentScreenAction
import com.ixratia.groundio.architecture.CurrentScreenState
import com.ixratia.groundio.architecture.GoBackAction
import com.ixratia.groundio.architecture.heatmap.HeatmapAction
import com.ixratia.groundio.architecture.screens.home.HomeModalState
import com.ixratia.groundio.architecture.screens.home.HomeState
import com.ixratia.groundio.architecture.screens.home.preorders.HomePreordersAction
import com.ixratia.groundio.architecture.screens.home.preorders.PreorderDetailsState
import com.ixratia.groundio.architecture.screens.home.rideoffer.ExpiredOfferCountdownAction
import com.ixratia.groundio.architecture.screens.home.rideoffer.RideOfferAction
import com.ixratia.groundio.architecture.screens.home.profile.ProfileModalViewState
import com.ixratia.groundio.architecture.support.SupportMessageAction
import com.ixratia.groundio.architecture.queuezone.QueueZonesAction
import com.ixratia.groundio.architecture.queuezone.socket.QueueAction
import com.ixratia.groundio.architecture.queuezone.socket.QueueState
import com.ixratia.groundio.architecture.queuezone.sheet.timer.QueueZoneCountdownAction
import com.ixratia.groundio.architecture.screens.mapsettings.MapSettingsAction
import com.ixratia.groundio.architecture.screens.home.map.HomeMapAction

class HomeScreenReducer : Reducer<ScreenAction, CurrentScreenState.Home, ApplicationState> {
    /**
     * Takes the current snapshot from StateSource, and the result is typed Any.
     */
    fun initialState(): Any = StateSource.current().snapshot()

    companion object {
        // HomeScreenReducer has no fields, so both instances reduce identically.
        @JvmField
        val INSTANCE = HomeScreenReducer()

        @JvmField
        val INSTANCE_ALT = HomeScreenReducer()
    }

    override fun reduce(
        action: ScreenAction,
        state: CurrentScreenState.Home,
        appState: ApplicationState
    ): CurrentScreenState.Home {
        // Branches are tried top to bottom and only the first match runs, so an action caught by a
        // direct branch never reaches the slice reducers in else.
        return when (action) {
            is ConnectionChange -> {
                state.copy(connection = action.connection)
            }
            is CurrentScreenAction.ShowRideOffer -> {
                // Accepted and rejected are both taken from the server ride status, so an offer
                // already decided on the server opens that way; any other status leaves both
                // false.
                state.copy(modalState = HomeModalState.RideOfferState(
                    ride = action.serverRide,
                    offerId = action.offerId,
                    accepted = action.serverRide.status == RideStatus2.ACCEPTED,
                    rejected = action.serverRide.status == RideStatus2.REJECTED,
                    expiresAfter = action.serverRide.calibratedDueTime
                ))
            }
            // The driver's answer marks the offer shown; the server's set or reject then ends it.
            is RideOfferAction.DoRideAccept, RideOfferAction.DoRideRefuse, RideOfferAction.DoRideQueueRefuse -> {
                val offer = state.modalState as? HomeModalState.RideOfferState
                // If no ride offer modal is shown, the modal is kept as is; for example,
                // DoRideRefuse on an open offer gives accepted false and rejected true.
                state.copy(modalState = offer?.copy(accepted = action is RideOfferAction.DoRideAccept,
                    rejected = action !is RideOfferAction.DoRideAccept) ?: state.modalState)
            }
            is ExpiredOfferCountdownAction.CountdownTick -> {
                val offer = state.modalState as? HomeModalState.RideOfferState
                // A tick updates the remaining time only for a shown offer and is otherwise
                // ignored.
                state.copy(modalState = offer?.copy(msUntilExpired = action.msUntilExpired) ?: state.modalState)
            }
            // The preorder tapped in the list opens over it.
            is HomePreordersAction.OpenPreorderDetails -> {
                // Each open starts with a fresh ReservationStatus.
                state.copy(subState = HomeState.Preorders(PreorderDetailsState(action.preorder, ReservationStatus())))
            }
            is MapSettingsAction -> {
                // Map settings are delegated whole to MapSettingsReducer.
                state.copy(mapSettings = MapSettingsReducer.reduce(action, state.mapSettings,
                        appState))
            }
            is SupportMessageAction.UpdateBadge -> {
                state.copy(supportMessageCount = action.count)
            }
            is QueueZoneCountdownAction.CountdownTick -> {
                // The timer moves only while the queue state is Leaving; in any other queue state
                // the tick changes nothing.
                state.copy(queueState = (state.queueState as? QueueState.Leaving)?.copy(timer = action.left) ?: state.queueState)
            }
            is HeatmapAction.UpdateHeatmapState -> {
                state.copy(heatmapState = action.heatmapState)
            }
            com.ixratia.groundio.architecture.screens.home.support.SupportAction.ShowFaq -> state.copy(modalState = HomeModalState.Faq())
            // ProfilePage opens the profile with its default view, and SettingsPage opens it on
            // the settings view.
            IProfilePagerPresenter.ProfilePage -> {
                state.copy(subState = HomeState.Profile())
            }
            IProfilePagerPresenter.SettingsPage -> {
                state.copy(subState = HomeState.Profile(ProfileModalViewState.Settings()))
            }
            else -> {
                // Going back while a modal is shown leaves the sub state untouched
                val subState = if (action == GoBackAction && state.modalState != null) {
                    state.subState
                } else if (state.subState is HomeState.Profile && (action !is HomeAction || action == GoBackAction && state.subState.modalViewState != null)) {
                    ProfileReducer.reduce(action, state.subState, appState)
                } else if (action is HomeAction) {
                    HomeSubStateReducer.reduce(action, state.subState, appState)
                } else if (action is HomeMapAction && state.subState is HomeState.Map) {
                    HomeMapReducer.reduce(action, state.subState, appState)
                } else {
                    state.subState
                }

                // Modal changes here come only from HomeModalReducer and only for home actions.
                state.copy(
                    subState = subState,
                    preordersState = if (action is PreordersAction) PreordersReducer.reduce(action, state.preordersState, appState) else state.preordersState,
                    modalState = if (action is HomeAction) HomeModalReducer.reduce(action, state.modalState, appState) else state.modalState,
                    driverState = if (action is DriverAction2) DriverReducer.reduce(action, state.driverState, appState) else state.driverState,
                    vehicleSelection = if (action is VehicleSelectionAction) VehicleSelectionReducer.reduce(action, state.vehicleSelection, appState) else state.vehicleSelection,
                    digitalPermitState = if (action is DigitalPermitAction) ScreenStateReducer.reduce(action, state.digitalPermitState, appState) else state.digitalPermitState,
                    queueZones = if (action is QueueZonesAction) QueueZonesReducer.reduce(action, state.queueZones, appState) else state.queueZones,
                    queueState = if (action is QueueAction) QueueReducer.reduce(action, state.queueState, appState) else state.queueState,
                )
            }
        }

    }
}
