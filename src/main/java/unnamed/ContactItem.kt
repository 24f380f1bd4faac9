/*
 * Shows the value exactly as given; the context is not used.
 */
package unnamed

import android.content.Context

/** A settings row with one of the driver's contacts (phone or e-mail). */
class ContactItem(position: Long, private val value: String) : ProfileRowItem(position) {
    override fun text(context: Context) = value
}
