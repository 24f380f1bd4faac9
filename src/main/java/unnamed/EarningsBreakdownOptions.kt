/*
 * Builds the earnings breakdown sheet's list. It picks out the EarningsBreakdown sheet from the
 * active popup, then, for every ParentType in declaration order, emits that type's total row
 * followed by its lines from the sheet's breakdown. The nested factory creates this view from a
 * container.
 */
package unnamed

import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.ixratia.groundio.architecture.actionsheet.ActionSheetState

/** The earnings breakdown sheet's content: for each group, its total row, then its lines. */
class EarningsBreakdownOptions(container: ViewGroup) :
    EarningsSheetList<ActionSheetState.EarningsBreakdown>(container, { it as? ActionSheetState.EarningsBreakdown }) {

    object EarningsBreakdownOption : ViewHolderFactory {
        override fun create(activity: AppCompatActivity, container: ViewGroup): LayoutHolder =
            EarningsBreakdownOptions(container)
    }

    override fun rows(sheet: ActionSheetState.EarningsBreakdown): List<ListItem<*>> =
        ParentType.values().flatMap { type ->
            listOf(mapper.totalRow(type, loading = false)) + mapper.itemsOfType(type, sheet.breakdown)
        }
}
