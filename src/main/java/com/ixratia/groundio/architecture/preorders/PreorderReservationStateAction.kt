/*
 * Reservation state actions, each mapping to a popup command: Loading shows progress, Error and
 * Done close the popup, and GenericError shows its title and message.
 */
package com.ixratia.groundio.architecture.preorders

import androidx.annotation.Keep
import com.ixratia.groundio.architecture.popup.PopupActionType
import unnamed.ActionWithPopup
import unnamed.AfterErrorAction
import unnamed.CloseAction
import unnamed.ErrorAction
import unnamed.PreorderErrors.ErrorDetails
import unnamed.PreorderErrors.ErrorInfo
import unnamed.ReservationType
import unnamed.StateAction

@Keep
internal sealed class PreorderReservationStateAction : StateAction {

	@Keep data class Error(val error: ErrorInfo) : PreorderReservationStateAction(), ErrorAction, ActionWithPopup {
		override val popupAction: PopupActionType = PopupActionType.Close()
	}

	/**
	 * This singleton's toString returns "Loading" rather than the default object string with a
	 * hash.
	 */
	@Keep object Loading : PreorderReservationStateAction(), ActionWithPopup {
		override fun toString(): String = javaClass.simpleName

		override val popupAction: PopupActionType = PopupActionType.ShowProgress(consume = false)
	}

	/**
	 * Done also counts as a close and after-error action, unlike Error, which is only an error
	 * action.
	 */
	@Keep data class Done(val reservationType: ReservationType) : PreorderReservationStateAction(), ActionWithPopup, CloseAction, AfterErrorAction {
		override val popupAction: PopupActionType = PopupActionType.Close(false)
	}

	/**
	 * The error stays private; only its title and message reach the popup, with consume off.
	 */
	@Keep data class GenericError(private val error: ErrorDetails) : PreorderReservationStateAction(), ActionWithPopup {
		override val popupAction: PopupActionType = PopupActionType.ShowSimpleMessage(error.title, error.message, consumeAction = false)
	}
}
