/*
 * Starts a call to the given number when the view is clicked; the dial attempt is dispatched as an
 * external activity action.
 */
package unnamed

import android.view.View
import com.ixratia.groundio.architecture.externalactivity.ExternalActivityAction

/**
 * Dials [phone] on click.
 */
class PhoneClickListener(private val phone: String, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) = ActionDispatcher.dispatch(ExternalActivityAction.TryDialPhone(phone))
}
