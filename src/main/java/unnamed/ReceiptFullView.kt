/*
 * Shows the receipt in the purchases full-view state, along with the current ride. The selector
 * pairs the ride id with the receipt, and each pair reloads the photo, sets the price and rebinds
 * the delete button.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.screens.currentorder.CurrentOrderModalState
import com.ixratia.groundio.architecture.screens.currentorder.purchases.PurchasesState

/**
 * One receipt of the purchases modal at full size, with its price and a delete button that asks
 * to confirm.
 */
class ReceiptFullView(container: ViewGroup) : LayoutHolder(container, R.layout.view_receipt_full), StoreBindingHost {

    private val photo: ImageView = findViewById(R.id.receipt_full_photo)

    private val price: TextView = findViewById(R.id.receipt_full_price)

    private val delete: View = findViewById(R.id.receipt_full_delete)

    init {
        // Yields null unless both the full-view receipt and the current ride's id exist, so the
        // callback always gets both.
        observeState({ state ->
            val receipt = ((StateSelectors.currentOrderModalState(state) as? CurrentOrderModalState.Purchases)?.subState as? PurchasesState.FullView)?.receipt
            val rideId = StateSelectors.currentRide(state)?.rideId
            if (receipt != null && rideId != null) rideId to receipt else null
        }) { (rideId, receipt) ->
            GroundApp.instance.coreComponent.imageLoader.load(receipt.extracharge.receipt_url.url).into(photo)
            price.text = receipt.priceText
            // The click handler is replaced on each pair, so delete targets the ride and
            // extracharge shown last.
            delete.onClick(ReceiptDeleteDispatcher(rideId, receipt.extracharge.id))
        }
    }
}
