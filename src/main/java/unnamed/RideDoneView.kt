/*
 * Binds the ride-done dialog to the store. A star tap dispatches SetRating and then RateRide with
 * the same value. Each new ride-done state redraws the price and the stars.
 */
package unnamed

import android.view.ViewGroup
import android.widget.TextView
import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.screens.home.ridedone.RideDoneAction
import com.ixratia.uilib.components.WheelyRatingBar
import java.text.NumberFormat
import java.util.Currency

/**
 * The dialog Home shows once a ride is done: its price, and stars that rate the passenger; the
 * star tapped sends the rating.
 */
class RideDoneView(container: ViewGroup) : LayoutHolder(container, R.layout.view_ride_done), StoreBindingHost {

    private val price: TextView = findViewById(R.id.ride_done_price)

    private val rating: WheelyRatingBar = findViewById(R.id.ride_done_rating)

    init {
        rating.onRatingClickAction = {
            ActionDispatcher.dispatch(RideDoneAction.SetRating(it))
            ActionDispatcher.dispatch(RideDoneAction.RateRide(it))
        }
        observeState(StateSelectors::rideDoneState) { done ->
            price.text = NumberFormat.getCurrencyInstance().apply {
                done.currency?.let { code -> runCatching { currency = Currency.getInstance(code) } }
            }.format(done.price)
            rating.rating = done.rating
        }
    }
}
