/*
 * Popup requests that both carry an andGoOnline flag and a ShowProgress popup action. CheckStatus
 * uses false and ProvideTaxiPass uses true. Only CheckStatus also implements RequestMarker.
 */
package unnamed

import com.ixratia.groundio.architecture.popup.PopupActionType

sealed class PopupRequest : Action2 {

    data class CheckStatus(
        val andGoOnline: Boolean
    ) : PopupRequest(), RequestMarker, PopupActionProvider {

        override val popupAction: PopupActionType = PopupActionType.ShowProgress(false)

        /**
         * Only andGoOnline is printed, with the same format as the generated data class output.
         */
        override fun toString(): String {
            return "CheckStatus(andGoOnline=$andGoOnline)"
        }
    }

    data class ProvideTaxiPass(
        val taxiPass: String,
        val andGoOnline: Boolean
    ) : PopupRequest(), PopupActionProvider {

        override val popupAction: PopupActionType = PopupActionType.ShowProgress(true)

        /**
         * The taxi pass value is printed in full.
         */
        override fun toString(): String {
            return "ProvideTaxiPass(taxiPass=$taxiPass, andGoOnline=$andGoOnline)"
        }
    }
}
