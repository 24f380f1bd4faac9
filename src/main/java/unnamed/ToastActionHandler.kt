/*
 * Routes each ToastAction's notification into the activity's toast queue through enqueueToast.
 */
package unnamed

import com.ixratia.groundio.android.SingleScreenActivity

class ToastActionHandler(private val activity: SingleScreenActivity) : (ToastAction) -> Unit {
    override fun invoke(action: ToastAction) {
        activity.enqueueToast(action.notification)
    }
}
