/*
 * Click handler that ignores the clicked view and dispatches ActionSheetAction.DeleteCard with the
 * card's id.
 */
package unnamed

import android.view.View
import com.ixratia.groundio.architecture.actionsheet.ActionSheetAction

class DeleteCardClickListener(private val card: AssistantViewModel.Card) : (View) -> Unit {
    override fun invoke(view: View) {
        ActionDispatcher.dispatch(ActionSheetAction.DeleteCard(card.cardId))
    }
}
