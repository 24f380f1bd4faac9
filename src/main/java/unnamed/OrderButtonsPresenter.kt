/*
 * Wires the current order's action buttons for the ride's status, so that each tap dispatches an
 * order action instead of acting directly. ARRIVED offers passenger on board or no-show, SERVING
 * offers completion, and every other status offers arrival.
 */
package unnamed

import android.view.View
import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.screens.currentorder.CurrentOrderAction

/**
 * Sets the current order's buttons for the ride's status: arrived, then start or no-show, then
 * finish. Each button asks for confirmation through the action sheet.
 */
class OrderButtonsPresenter(private val buttons: CurrentOrderButtons) {

    fun present(ride: Ride) = with(buttons) {
        // Hidden at the start of every call, so a secondary button set up for an earlier status
        // never stays visible; only the ARRIVED branch sets it up again.
        secondaryButton.visibility = View.GONE
        when (ride.status) {
            RideStatus2.ARRIVED -> {
                NoShowButtonOnShow(buttons).invoke()
                // ignoreConfirmation = false, so the passenger-on-board step still goes through
                // its confirmation.
                primaryButton.setOnClickListener { ActionDispatcher.dispatch(CurrentOrderAction.TryPob(ignoreConfirmation = false)) }
                secondaryButton.setOnClickListener { ActionDispatcher.dispatch(CurrentOrderAction.ConfirmNoShow) }
            }
            RideStatus2.SERVING -> {
                primaryButton.setText(R.string.button_ride_completed)
                primaryButton.setOnClickListener { ActionDispatcher.dispatch(CurrentOrderAction.ConfirmDone(ride)) }
            }
            else -> {
                // The title is read once, shown on the button, and handed to the click handler, so
                // the confirmation uses the button's own words.
                val title = helper.context.getString(R.string.current_order_button_arrived)
                primaryButton.text = title
                primaryButton.setOnClickListener(ConfirmArrivedClickHandler(title))
            }
        }
    }
}
