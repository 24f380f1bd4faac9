package unnamed

import android.view.View

import com.ixratia.groundio.architecture.screens.currentorder.CurrentOrderAction

class ConfirmArrivedClickHandler(@JvmField val title: String) : LambdaBase(1), UnaryFunction<View, UnitValue> {
    /**
     * The view is ignored; every click dispatches an arrival confirmation carrying the title fixed
     * at construction.
     */
    override fun invoke(view: View): UnitValue {
        val title = this.title

        val confirmArrivedAction = CurrentOrderAction.ConfirmArrived(title)
        ActionDispatcher.dispatch(confirmArrivedAction)
        return UnitValue.INSTANCE
    }
}
