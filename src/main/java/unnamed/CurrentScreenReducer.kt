/*
 * Reduces screen actions into the top-level screen state held in ApplicationState. Transition
 * actions are checked first and can swap the screen kind, for example Home to CurrentOrder when an
 * active ride is set, or CurrentOrder back to Home when the ride ends. Every other action is
 * routed by the current screen kind: onboarding changes are handled here with help from
 * OnboardingReducer, while Home and CurrentOrder go to HomeScreenReducer and MapUtils2.instance.
 * The store must pass a ScreenAction, a CurrentScreenState and an ApplicationState, because the
 * unchecked casts at entry throw ClassCastException otherwise.
 */
package unnamed

import com.ixratia.commons.architecture.countries.CountriesState
import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.CurrentScreenAction
import com.ixratia.groundio.architecture.CurrentScreenState
import com.ixratia.groundio.architecture.screens.currentorder.CurrentOrderAction
import com.ixratia.groundio.architecture.screens.currentorder.CurrentOrderState
import com.ixratia.groundio.architecture.screens.home.HomeModalState
import com.ixratia.groundio.architecture.screens.home.HomeState
import com.ixratia.groundio.architecture.screens.home.rideoffer.RideOfferAction
import com.ixratia.groundio.architecture.screens.mapsettings.MapSettingsState
import com.ixratia.groundio.architecture.screens.onboarding.OnboardingState

class CurrentScreenReducer : Reducer2 {

    override fun reduce(action: Action2, currentState: Any?, appState: StoreState): Any {
        val action = action as ScreenAction
        var currentState = currentState as CurrentScreenState
        val appState = appState as ApplicationState
        //handle the transitions first
        when {
            action is CurrentScreenAction.StartHome -> {
                return CurrentScreenState.Home(
                        action.subState, action.connection, action.driverState,
                        mapSettings = MapSettingsState(),
                        preordersState = action.preordersState,
                        authorizedVariations = action.authorizedVariations
                )
            }
            action is CurrentScreenAction.StartSignUp -> return CurrentScreenState.SignUp(action.modalViewState)
            // An existing Onboarding state is kept as is, so its sub-state and country selection
            // survive. Any other screen is replaced by a fresh Landing state with an empty
            // CountriesState.
            action is CurrentScreenAction.GoToOnboarding || action == CurrentScreenAction.Idle -> {
                if (currentState !is CurrentScreenState.Onboarding) {
                    currentState = CurrentScreenState.Onboarding(OnboardingState.Landing, CountriesState())
                }
                return currentState
            }
            // KickOut only affects CurrentOrder, which goes to the Home map and keeps connection,
            // driver state and map settings. Every other screen is returned unchanged.
            action is CurrentScreenAction.KickOut -> {
                if (currentState is CurrentScreenState.CurrentOrder) {
                    with(currentState) {
                        return CurrentScreenState.Home(HomeState.Map(),
                                connection, driverState, mapSettings = mapSettings)
                    }
                }
                return currentState
            }
            action is RideOfferAction.DoRideSet -> {
                // Only statuses listed in RIDE_STATUSES_ACTIVE open an order. For example, an
                // ACCEPTED ride set while on Home becomes CurrentOrder and carries over
                // supportMessageCount. The same action on any other screen throws. A ride with an
                // inactive status leaves the state unchanged.
                if (action.ride.status in RIDE_STATUSES_ACTIVE) {
                    if (currentState is CurrentScreenState.Home) {
                        with(currentState) {
                            return CurrentScreenState.CurrentOrder(
                                CurrentOrderState(action.ride), connection, driverState, mapSettings = mapSettings,
                                supportMessageCount = supportMessageCount
                            )
                        }
                    } else {
                        throw IllegalStateException("Unable to set ride not from CurrentScreenState.Home state")
                    }
                }
                return currentState
            }
            action is RideOfferAction.RideTerminal -> {
                // The order is closed only when the terminal ride id matches the ride being
                // served. A terminal event for a different ride falls through to the Home check
                // below.
                if (currentState is CurrentScreenState.CurrentOrder && currentState.subState.ride?.rideId == action.rideId) {
                    with(currentState) {
                        return CurrentScreenState.Home(HomeState.Map(),
                                connection, driverState, mapSettings = mapSettings)
                    }
                }
                if (currentState is CurrentScreenState.Home) {
                    with(currentState) {
                        // The safe cast yields null for any other modal, so only the offer modal
                        // for that same ride is dismissed.
                        if (action.rideId == (modalState as? HomeModalState.RideOfferState)?.ride?.rideId) {
                            return copy(modalState = null)
                        }
                    }
                }
                return currentState
            }
            // Done returns to Home with a RideDoneState modal built from the ride's price and
            // currency. DoOnNoShow returns to Home with no modal. Neither action has any effect
            // outside CurrentOrder.
            action == CurrentOrderAction.DoOnNoShow || action is CurrentOrderAction.Done -> {
                if (currentState is CurrentScreenState.CurrentOrder) {
                    with(currentState) {
                        return CurrentScreenState.Home(
                                HomeState.Map(), connection, driverState,
                                modalState = when (action) {
                                    is CurrentOrderAction.Done -> HomeModalState.RideDoneState(
                                        action.ride, action.ride.price, action.ride.currency_code
                                    )
                                    else -> null
                                }, mapSettings = mapSettings)
                    }
                }
                return currentState
            }
        }

        when (currentState) {
            is CurrentScreenState.Onboarding -> {
                // Only ViewStateNeutral actions change onboarding. The OnboardingStateNeutral
                // subset goes through OnboardingReducer, and country update or selection actions
                // replace fields of countriesState.
                if (action is ViewStateNeutral) {
                    val onboardingState =
                            (if (action is OnboardingStateNeutral) OnboardingReducer.INSTANCE.reduce(action, currentState.subState, appState)
                            else currentState.subState) as OnboardingState
                    val countriesState =
                            with(currentState.countriesState) {
                                when (action) {
                                    is CountriesStateChange.Update -> copy(selected = action.selected, countries = action.countries)
                                    is RideAction2.Country -> copy(selected = action.country)
                                    else -> this
                                }
                            }

                    return with(currentState) {
                        copy(subState = onboardingState, countriesState = countriesState)
                    }
                }
                return currentState
            }
            is CurrentScreenState.Home -> return HomeScreenReducer.INSTANCE.reduce(action, currentState, appState) as CurrentScreenState
            is CurrentScreenState.CurrentOrder -> return MapUtils2.instance.reduce(action, currentState, appState) as CurrentScreenState
            else -> {}
        }
        // SignUp and any other screen kinds ignore non-transition actions.
        return currentState
    }

    /**
     * Returns whatever value Preferences.instance currently holds as the starting screen state.
     */
    fun initialState(): Any {
        val defaultEntry = SupplierRegistry.DEFAULT
        return Preferences.instance.get().value()
    }

    companion object {
        /**
         * INSTANCE and DEFAULT_INSTANCE are two separate objects. The class has no fields, so both
         * behave the same.
         */
        @JvmField
        val INSTANCE = CurrentScreenReducer()
        @JvmField
        val DEFAULT_INSTANCE = CurrentScreenReducer()
        /**
         * Ride statuses for which DoRideSet moves the driver from Home into CurrentOrder.
         */
        @JvmField
        val RIDE_STATUSES_ACTIVE = arrayOf(
                RideStatus2.ON_THE_WAY,
                RideStatus2.ACCEPTED,
                RideStatus2.ARRIVED,
                RideStatus2.SERVING
        )
    }
}
