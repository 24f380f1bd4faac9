/*
 * A settings row showing the assistant title string; its Long argument goes to ProfileRowItem
 * unchanged.
 */
package unnamed

import android.content.Context
import com.ixratia.groundio.R

/** The settings row that opens the assistant. */
class AssistantItem(title: Long) : ProfileRowItem(title) {
    override fun text(context: Context) = context.getString(R.string.assistant_title)
}
