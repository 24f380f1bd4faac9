/*
 * Binds the details layout to the store through observeState, which reruns its block with each new
 * details state from the home preorders state.
 */
package unnamed

import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.actionsheet.ActionSheetAction

/**
 * The open preorder's details, shown over the preorders list while the home state holds them; its
 * button asks to reserve the preorder, or to release it once reserved.
 */
class PreordersView(container: ViewGroup) : ViewHolder(container, R.layout.view_preorder_details), StoreBindingHost {

    private val rideIdView: TextView = findViewById(R.id.preorder_details_ride_id)
    private val reserveButton: Button = findViewById(R.id.preorder_details_reserve)

    init {
        observeState({ it.toHomePreordersState()?.preorderDetailsState }) {
            rideIdView.text = it.preorder.rideId
            // reserved is captured per emission, so the listener set below always matches the
            // label that is shown.
            val reserved = it.preorder.reserved
            reserveButton.setText(if (reserved) R.string.preorders_dialog_confirm_release_confirm else R.string.preorders_dialog_confirm_button_reserve)
            // Each emission replaces the previous listener; listeners never pile up.
            reserveButton.setOnClickListener {
                // Releasing opens the refuse sheet with no text. Reserving opens a sheet whose
                // title and message are read from resources at click time.
                dispatch(if (reserved) ActionSheetAction.ShowRefusePreorder else ActionSheetAction.ShowReservePreorder(
                    context.getString(R.string.preorder_reserve_title), context.getString(R.string.preorder_reserve_message)
                ))
            }
        }
    }
}
