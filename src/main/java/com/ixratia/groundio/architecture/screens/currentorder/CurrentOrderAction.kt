/*
 * Groups the current-order screen's actions into one sealed hierarchy, so a when over them can be
 * exhaustive. Each subtype is also an OrderAction and a RideScreenAction. Extra interfaces such as
 * ConfirmAction, TransitionAction, PopupAction, RideAction and ComposedListener tag the roles a
 * subtype plays. Singletons stand for parameterless actions, while data classes carry the ride,
 * flags or text they need, and their string forms reduce a Ride to its rideId.
 */
package com.ixratia.groundio.architecture.screens.currentorder

import androidx.annotation.Keep
import com.ixratia.groundio.architecture.popup.PopupActionType
import unnamed.ComposedListener
import unnamed.ConfirmAction
import unnamed.GioLocation
import unnamed.OrderAction
import unnamed.PopupAction
import unnamed.PurchasesSource
import unnamed.Ride
import unnamed.RideAction
import unnamed.State
import unnamed.RideScreenAction
import unnamed.TransitionAction

@Keep
sealed class CurrentOrderAction : OrderAction, RideScreenAction {

    object DefaultHandler : CurrentOrderAction()

    /**
     * Singletons inherit this and print just their class name, e.g. GoToStateArrived. Data classes
     * would otherwise generate their own toString, so each one with a custom form overrides it
     * explicitly.
     */
    override fun toString() = this::class.java.simpleName

    @Keep
    data class UpdateCurrent(override val ride: Ride?) : CurrentOrderAction(),
        RideAction {
        override fun toString(): String {
            // super.toString() resolves to the base simple name, giving
            // UpdateCurrent(ride.rideId=abc). A null ride prints as ride.rideId=null.
            return "${super.toString()}(ride.rideId=${ride?.rideId})"
        }
    }

    @Keep
    data class ConfirmArrived(val title: String) : CurrentOrderAction(),
        ConfirmAction {
        override fun toString(): String {
            return "ConfirmArrived(title=$title)"
        }
    }

    @Keep
    object GoToStateArrived : CurrentOrderAction(), TransitionAction

    @Keep
    object GoToStateServing : CurrentOrderAction(), TransitionAction

    @Keep
    object ConfirmPob : CurrentOrderAction(),
        ConfirmAction

    /**
     * Unlike ConfirmPob, this is not tagged as a ConfirmAction, and its flag travels with the
     * attempt.
     */
    @Keep
    data class TryPob(val ignoreConfirmation: Boolean) : CurrentOrderAction() {
        override fun toString(): String {
            return "TryPob(ignoreConfirmation=$ignoreConfirmation)"
        }
    }

    @Keep
    object ConfirmResolveDropoff : CurrentOrderAction(),
        ConfirmAction

    @Keep
    data class DoResolveDropoff(
        val goServingAfter: Boolean
    ) : CurrentOrderAction(), TransitionAction {
        override fun toString(): String {
            return "DoResolveDropoff(goServingAfter=$goServingAfter)"
        }
    }

    @Keep
    data class DropoffResolved(val ride: Ride) :
        CurrentOrderAction(),
        PopupAction {
        /**
         * The same Close(false) instruction applies to every DropoffResolved, whatever ride it
         * carries.
         */
        override val popupAction: PopupActionType = PopupActionType.Close(false)
        override fun shouldHandle(state: State): Boolean {
            // The supertype's check still runs but its result is discarded, so this action is
            // handled in every state.
            super.shouldHandle(state)
            return true
        }
        override fun toString(): String {
            return "${super.toString()}(ride.rideId=${ride.rideId})"
        }
    }

    @Keep
    object ShowPassengerPhoto : CurrentOrderAction()

    @Keep
    object OpenOrderDetails : CurrentOrderAction()

    @Keep
    data class StartNavigation(val address: GioLocation) : CurrentOrderAction() {
        override fun toString(): String {
            return "StartNavigation(address=$address)"
        }
    }

    @Keep
    object ConfirmNoShow : CurrentOrderAction(), ConfirmAction

    @Keep
    data class ConfirmDone(val ride: Ride) : CurrentOrderAction(),
        ConfirmAction {
        override fun toString(): String {
            return "${super.toString()}(ride.rideId=${ride.rideId})"
        }
    }

    /**
     * Tagged both as a transition and as a ComposedListener, and as an object it carries no data.
     */
    @Keep
    object DoOnNoShow : CurrentOrderAction(),
        TransitionAction, ComposedListener

    @Keep
    data class SendReceiptSuccess(val successMessage: String) :
        CurrentOrderAction(),
        PopupAction {
        /**
         * The popup text comes from the constructor, so each instance shows its own success
         * message.
         */
        override val popupAction: PopupActionType = PopupActionType.ShowSuccess(
            successMessage,
            false
        )
        override fun shouldHandle(state: State): Boolean {
            // As with DropoffResolved, the inherited verdict is ignored and true is always
            // returned.
            super.shouldHandle(state)
            return true
        }
        override fun toString(): String {
            return "SendReceiptSuccess(successMessage=$successMessage)"
        }
    }

    @Keep
    object OpenSupport : CurrentOrderAction()

    @Keep
    data class Done(
        val ride: Ride,
        val parkingContext: PurchasesSource
    ) : CurrentOrderAction(),
        TransitionAction,
        ComposedListener {
        /**
         * Logs only the ride's ID, plus parkingContext through its own toString.
         */
        override fun toString(): String {
            return "${super.toString()}(ride.rideId=${ride.rideId}," +
                "parkingContext=$parkingContext)"
        }
    }
    @Keep
    data class GoPurchases(val parkingContext: PurchasesSource) :
        CurrentOrderAction(),
        TransitionAction {
        override fun toString(): String {
            return "GoPurchases(parkingContext=$parkingContext)"
        }
    }

    @Keep
    object OpenMapSettings : CurrentOrderAction()

    @Keep
    data class OpenRideSupport(val supportPhone: String?) : CurrentOrderAction() {
        /**
         * A missing phone prints as supportPhone=null rather than being left out.
         */
        override fun toString(): String {
            return "OpenRideSupport(supportPhone=$supportPhone)"
        }
    }
}
