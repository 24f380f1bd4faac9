/*
 * A profile row that uses the driver item layout and shows the profile settings title string as
 * its text.
 */
package unnamed

import android.content.Context
import com.ixratia.groundio.R

/** The profile's row that opens its settings. */
class SettingsItem(id: Long) : ProfileRowItem(id, R.layout.item_profile_driver) {
    override fun text(context: Context) = context.getString(R.string.home_profile_settings_title)
}
