/*
 * Opens the large passenger photo when the passenger's photo in the order details is tapped; the
 * tapped view itself is not used.
 */
package unnamed

import android.view.View
import com.ixratia.groundio.architecture.screens.currentorder.details.DetailsAction

/**
 * A tap on the passenger's photo shows it large.
 */
object PassengerImageClickListener : (View) -> Unit {

    override fun invoke(view: View) = ActionDispatcher.dispatch(DetailsAction.ShowPassengerPhoto)
}
