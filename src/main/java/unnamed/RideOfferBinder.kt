/*
 * Wires a ride offer view to a ToggleHolder. bind installs callbacks that give the pickup and
 * destination cells a tap-to-open action and show or hide the destination. It then applies the
 * initial expanded state at once. Whoever drives the holder later calls setOnOpenListeners with
 * the locations and onExpandedChanged on each toggle.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.view.View
import com.ixratia.groundio.R

/**
 * Joins the offer's route cells to the [ToggleHolder] the view drives: expanded, the destination
 * shows too; a cell given a location opens it in a maps app when tapped.
 */
class RideOfferBinder {

    /**
     * locationClient is accepted but not used by bind.
     */
    @Suppress("UNUSED_PARAMETER")
    fun bind(container: View, isExpanded: Boolean, listener: ToggleHolder<ToggleCallbacks>, locationClient: LocationClient) {
        val pickup: View = container.findViewById(R.id.ride_offer_pickup)
        val destination: View = container.findViewById(R.id.ride_offer_destination)
        listener.target = object : ToggleCallbacks {
            override fun setOnOpenListeners(from: GioLocation, to: GioLocation?) {
                openOnClick(pickup, from)
                openOnClick(destination, to)
            }

            override fun onExpandedChanged(shouldExpand: Boolean) {
                destination.visibility = if (shouldExpand) View.VISIBLE else View.GONE
            }
        }
        // Applies the starting expanded state right away rather than waiting for the first toggle.
        listener.value.onExpandedChanged(isExpanded)
    }

    private fun openOnClick(cell: View, location: GioLocation?) {
        // A null location passes a null listener, which clears any earlier tap action on that
        // cell.
        cell.setOnClickListener(location?.let {
            View.OnClickListener { view ->
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("geo:${it.lat},${it.lng}")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                view.context.startActivity(intent)
            }
        })
    }
}
