package unnamed

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixratia.groundio.R

/**
 * The screen for CurrentScreenState.CurrentOrder: the ride the driver is on.
 */
class CurrentOrderScreen(
    val activity: Activity,
    parent: ViewGroup
) : LayoutHolder(parent, R.layout.view_current_order), StoreBindingHost {

    private val buttons = CurrentOrderButtons(view).also { it.presenter = OrderButtonsPresenter(it) }

    private val address: TextView = findViewById(R.id.current_order_address)

    private val callButton: View = findViewById(R.id.current_order_call_button)

    init {
        observeState(CurrentOrderRideSelector, ::showRide)
    }

    private fun showRide(ride: Ride) {
        address.text = (if (ride.status == RideStatus2.SERVING) ride.dropoff else ride.pickup)?.full_address
        callButton.setOnClickListener(DialPhoneClickListener(ride.client))
        buttons.presenter?.present(ride)
    }
}
