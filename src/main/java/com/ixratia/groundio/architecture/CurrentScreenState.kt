/*
 * Models which top-level screen the app is on as a closed set of states, each carrying the data
 * that screen renders. Every state answers canGoBack. Splash never allows going back and SignUp
 * always does. Onboarding, Home and CurrentOrder decide from their sub-state, and Home also allows
 * it while a modal is open. toString reports only the class's simple name, so printed states leave
 * out their data.
 */
package com.ixratia.groundio.architecture

import androidx.annotation.Keep
import com.ixratia.commons.architecture.countries.CountriesState
import com.ixratia.groundio.architecture.driver.DriverState
import com.ixratia.groundio.architecture.heatmap.HeatmapState
import com.ixratia.groundio.architecture.preorders.PreordersState
import com.ixratia.groundio.architecture.queuezone.QueueZonesState
import com.ixratia.groundio.architecture.queuezone.socket.QueueState
import com.ixratia.groundio.architecture.screens.currentorder.CurrentOrderState
import com.ixratia.groundio.architecture.screens.home.HomeModalState
import com.ixratia.groundio.architecture.screens.home.HomeState
import com.ixratia.groundio.architecture.screens.home.vehicle.VehicleSelectionState
import com.ixratia.groundio.architecture.screens.mapsettings.MapSettingsState
import com.ixratia.groundio.architecture.screens.onboarding.OnboardingState
import com.ixratia.groundio.architecture.screens.onboarding.authentication.signUp.SignUpModalViewState
import com.ixratia.groundio.event.ConnectionState
import unnamed.AuthorizedVariations
import unnamed.ChatState
import unnamed.DigitalPermitState

@Keep
sealed class CurrentScreenState {

    /**
     * Each subclass must decide whether a back step is possible from its current contents.
     */
    abstract fun canGoBack(): Boolean

    /**
     * Gives only the class name, so a Home state prints as "Home" and none of its fields appear.
     */
    override fun toString(): String = this::class.java.simpleName

    @Keep
    object Splash: CurrentScreenState() {

        override fun canGoBack(): Boolean = false
    }

    @Keep
    data class Onboarding(
        val subState: OnboardingState,
        val countriesState: CountriesState
    ) : CurrentScreenState() {

        /**
         * Back is allowed on every onboarding step except Landing.
         */
        override fun canGoBack(): Boolean = subState !is OnboardingState.Landing
    }

    @Keep
    data class SignUp(
        val modalViewState: SignUpModalViewState?
    ) : CurrentScreenState() {

        override fun canGoBack(): Boolean = true
    }

    /**
     * Every field after driverState has a default, so a Home state can be built from just
     * subState, connection and driverState.
     */
    @Keep
    data class Home(
        val subState: HomeState,

        val connection: ConnectionState,
        val driverState: DriverState,
        val modalState: HomeModalState? = null,

        val heatmapState: HeatmapState = HeatmapState.NotReady,
        val preordersState: PreordersState = PreordersState(),
        val mapSettings: MapSettingsState = MapSettingsState(),
        val vehicleSelection: VehicleSelectionState = VehicleSelectionState(),
        val digitalPermitState: DigitalPermitState? = null,

        val authorizedVariations: AuthorizedVariations = AuthorizedVariations(),
        val supportMessageCount: Int = 0,
        val queueZones: QueueZonesState = QueueZonesState.NotReady,
        val queueState: QueueState? = null
    ) : CurrentScreenState() {

        /**
         * An open modal is enough to allow back: a non-null modalState returns true even when
         * subState.canGoBack() is false. Without a modal, the sub-state decides.
         */
        override fun canGoBack(): Boolean = modalState != null || subState.canGoBack()
    }

    @Keep
    data class CurrentOrder(
        val subState: CurrentOrderState,

        val connection: ConnectionState,
        val driverState: DriverState,
        val mapSettings: MapSettingsState,
        val chatState: ChatState = ChatState(),
        val supportMessageCount: Int = 0
    ) : CurrentScreenState() {

        /**
         * Unlike Home, there is no modal to check, so only the order sub-state decides.
         */
        override fun canGoBack(): Boolean = subState.canGoBack()
    }
}
