/*
 * View callback that ignores the view and dispatches the receipt photo request action on every
 * call.
 */
package unnamed

import android.view.View

import com.ixratia.groundio.architecture.screens.currentorder.purchases.price.ReceiptActionCreator

object ReceiptPhotoAction : (View) -> Unit {

	override fun invoke(view: View) {
		ActionDispatcher.dispatch(ReceiptActionCreator.requestPhotoForReceipt())
	}
}
