/*
 * Supplies only its text; the layout and the binding come from ProfileRowItem.
 */
package unnamed

import android.content.Context
import com.ixratia.groundio.R

/** The settings row that stands in the vehicle's place while the driver has none. */
class ProfileItem(id: Long) : ProfileRowItem(id) {
    override fun text(context: Context) = context.getString(R.string.home_profile_settings_no_vehicle)
}
