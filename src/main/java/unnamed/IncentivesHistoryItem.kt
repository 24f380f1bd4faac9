/*
 * The text is read from the string resource on every call, so it follows the context's current
 * locale.
 */
package unnamed

import android.content.Context

/** The feed's footer row that opens the incentives history. */
class IncentivesHistoryItem(val titleRes: Int, id: Long) : ProfileRowItem(id) {
    override fun text(context: Context) = context.getString(titleRes)
}
