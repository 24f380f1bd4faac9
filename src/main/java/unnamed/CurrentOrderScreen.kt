package unnamed

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.screens.currentorder.CurrentOrderAction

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

    private val navigateButton: View = findViewById(R.id.current_order_navigate_button)

    init {
        observeState(CurrentOrderRideSelector, ::showRide)
    }

    private fun showRide(ride: Ride) {
        val target = if (ride.status == RideStatus2.SERVING) ride.dropoff else ride.pickup
        address.text = target?.full_address
        navigateButton.visibility = (target != null).toVisibility()
        navigateButton.setOnClickListener { target?.let { ActionDispatcher.dispatch(CurrentOrderAction.StartNavigation(it)) } }
        callButton.setOnClickListener(DialPhoneClickListener(ride.client))
        buttons.presenter?.present(ride)
    }

    private val chatDialog = AnimatedViewController(lifecycle) { ChatView(activity, activity.findViewById(R.id.mdt_dialog_content)) }

    init {
        observeState({ StateSelectors.currentOrderScreen(it) }) { chatDialog.setVisible(it.subState.modalState is com.ixratia.groundio.architecture.screens.currentorder.CurrentOrderModalState.Chat) }
    }
}
