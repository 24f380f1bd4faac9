package unnamed

import android.view.ViewGroup
import android.widget.TextView
import com.ixratia.groundio.R

/** The open preorder's details, shown over the preorders list while the home state holds them. */
class PreordersView(container: ViewGroup) : ViewHolder(container, R.layout.view_preorder_details), StoreBindingHost {

    private val rideIdView: TextView = findViewById(R.id.preorder_details_ride_id)

    init {
        observeState({ it.toHomePreordersState()?.preorderDetailsState }) {
            rideIdView.text = it.preorder.rideId
        }
    }
}
