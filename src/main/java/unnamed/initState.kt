/*
 * Ties one StateObserver over the store's state flow to a list row's window attachment: it starts
 * on attach and stops on detach.
 */
package unnamed

import android.view.View
import com.ixratia.groundio.architecture.ApplicationState

/**
 * While [holder]'s row is attached, hands [action] each new value [mapper] picks from the app's
 * state; a null pick is skipped.
 */
fun <T : Any> initState(holder: BaseViewHolder, mapper: (ApplicationState) -> T?, action: (T) -> Unit) {
    val observer = StateObserver(GroundApp.getInstance().store.stateFlow, mapper, action)
    // The listener fires only on later transitions, so a row already attached when this runs stays
    // unsubscribed until it is attached again.
    holder.itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(view: View) = observer.onStart()

        override fun onViewDetachedFromWindow(view: View) = observer.onStop()
    })
}
