/*
 * Click handler that dispatches TryDialPhone with the customer's phone and does nothing when phone
 * is null.
 */
package unnamed

import android.view.View
import com.ixratia.groundio.architecture.externalactivity.ExternalActivityAction

class DialPhoneClickListener(private val contact: Customer): (View) -> Unit {
    override operator fun invoke(view: View) {
        contact.phone?.let { phone ->
            ActionDispatcher.dispatch(ExternalActivityAction.TryDialPhone(phone))
        }
    }
}
