/*
 * Click handler that dispatches a delete-receipt action for the captured ride and extra-charge
 * ids. The clicked view is ignored.
 */
package unnamed

import android.view.View
import com.ixratia.groundio.architecture.actionsheet.ActionSheetAction

internal class ReceiptDeleteDispatcher(private val rideId: String, private val extrachargeId: String) : (View) -> Unit {
    override fun invoke(view: View)  {
        ActionDispatcher.dispatch(ActionSheetAction.DeleteReceipt(rideId, extrachargeId))
    }
}
