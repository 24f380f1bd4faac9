/*
 * Builds the lost-offer sheet with ActionSheetPresenter's helpers in scope, so getString and
 * closeButton come from the presenter. The title depends on isTimeout, and the close button is the
 * only button.
 */
package unnamed

import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.actionsheet.ActionSheetState

/** The sheet telling the driver that a ride offer was lost: it timed out or was taken back. */
class RideOfferPresenter(private val presenter: ActionSheetPresenter) {

    fun createRideRejectedSheetModel(state: ActionSheetState.AlertRideReject): ActionSheetModel = with(presenter) {
        ActionSheetModel(
            title = (if (state.isTimeout) R.string.ride_offer_rejected_timeout_title
            else R.string.ride_offer_rejected_title).getString(),
            secondaryButton = closeButton()
        )
    }
}
