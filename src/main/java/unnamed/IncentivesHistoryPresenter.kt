/*
 * Holds the context and one currency formatter, built once for the default locale.
 */
package unnamed

import android.content.Context
import java.text.NumberFormat

class IncentivesHistoryPresenter(val context: Context) {

    /** Shared by the rows: each sets its reward's currency before formatting. */
    val moneyFormatter: NumberFormat = NumberFormat.getCurrencyInstance()
}
