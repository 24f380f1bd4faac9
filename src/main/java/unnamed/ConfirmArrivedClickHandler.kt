/*
 * Click listener that sends a ConfirmArrived action, carrying the title given at construction,
 * through the global ActionDispatcher.
 */
package unnamed

import android.view.View

import com.ixratia.groundio.architecture.screens.currentorder.CurrentOrderAction

class ConfirmArrivedClickHandler(@JvmField val title: String) : (View) -> Unit {
    override fun invoke(view: View) {
        val title = this.title

        val confirmArrivedAction = CurrentOrderAction.ConfirmArrived(title)
        ActionDispatcher.dispatch(confirmArrivedAction)
    }
}
