/*
 * Defines the closed set of actions that switch the current screen: idle, home, sign-up, ride
 * offer, onboarding and kick-out. Marker interfaces on each case tag how it is treated. Both cases
 * that implement Handleable carry a popupAction fixed when the action is built.
 */
package com.ixratia.groundio.architecture

import androidx.annotation.Keep

import com.ixratia.groundio.architecture.driver.DriverState
import com.ixratia.groundio.architecture.popup.PopupActionType
import com.ixratia.groundio.architecture.preorders.PreordersState
import com.ixratia.groundio.architecture.screens.home.HomeState
import com.ixratia.groundio.architecture.screens.home.NavigationReason
import com.ixratia.groundio.event.ConnectionState

import unnamed.Analytical
import unnamed.Dismissible
import unnamed.Handleable
import unnamed.Offerable
import unnamed.Persistable
import unnamed.Ride
import unnamed.ScreenAction
import unnamed.SupportMessage
import com.ixratia.groundio.architecture.screens.onboarding.authentication.signUp.SignUpModalViewState
import unnamed.Trackable
import unnamed.UiAction
import unnamed.VariationsState

@Keep
sealed class CurrentScreenAction : ScreenAction {
    /**
     * Only object cases such as Idle print just their class name; data cases still generate their
     * own toString with fields, since this override is not final.
     */
    override fun toString() = javaClass.simpleName

    object Idle : CurrentScreenAction()

    /**
     * Called with no arguments, home opens on the map, disconnected, with empty driver, preorder
     * and variation states.
     */
    @Keep
    data class StartHome(
        val subState: HomeState = HomeState.Map(),
        val connection: ConnectionState = ConnectionState.DISCONNECTED,
        val driverState: DriverState = DriverState(),
        val preordersState: PreordersState = PreordersState(),
        val authorizedVariations: VariationsState = VariationsState()
    ) : CurrentScreenAction(), Handleable {
        override val popupAction: PopupActionType = PopupActionType.Close(false)
    }

    /** A new driver's verified number goes on to the sign-up web page. */
    @Keep
    data class StartSignUp(val modalViewState: SignUpModalViewState?) : CurrentScreenAction()

    @Keep
    data class ShowRideOffer(
        val serverRide: Ride,
        val offerId: String?
    ) : CurrentScreenAction(), Offerable

    /**
     * A bare GoToOnboarding() means a manual logout, so its popupAction comes out as Close(false);
     * the popup is chosen once, at construction.
     */
    @Keep
    data class GoToOnboarding(
        val reason: NavigationReason = NavigationReason.ManualLogout
    ) : CurrentScreenAction(), UiAction, Dismissible, Handleable, Analytical, Persistable, Trackable {

        /**
         * Going to onboarding also closes any popup, passing false to Close; a logout that carries
         * a support message shows it instead.
         */
        override val popupAction: PopupActionType = when (reason) {
            is NavigationReason.BadTokenLogout -> PopupActionType.ShowSimpleMessage(reason.message, null, false)
            is NavigationReason.KickOut -> PopupActionType.ShowSimpleMessage(reason.message, null, false)
            else -> PopupActionType.Close(false)
        }
    }

    /**
     * Implements no Handleable and declares no popupAction, unlike GoToOnboarding with a KickOut
     * reason.
     */
    @Keep
    data class KickOut(val message: SupportMessage, val reason: String?) : CurrentScreenAction(),
        UiAction, Dismissible
}
