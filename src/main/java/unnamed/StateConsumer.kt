/*
 * Compares each incoming state's sheet state with the one the navigator last recorded, and acts
 * only on a difference. A changed non-null state dismisses the shown sheet, then builds, adds and
 * prepares a new one. A null state dismisses the sheet and forgets it; an equal state does
 * nothing. For example, sheet states A, A, B, null build A once, swap it for B, then clear the
 * screen.
 */
package unnamed

import com.ixratia.groundio.android.SingleScreenActivity
import com.ixratia.groundio.architecture.ApplicationState
import io.reactivex.rxjava3.functions.Consumer

/**
 * Shows the action sheet the state asks for (CallbackHandler's kind 7): a new sheet only when the
 * sheet state changes, dismissing the one on screen first, so at most one sheet shows.
 */
class StateConsumer(private val activity: SingleScreenActivity) : Consumer<ApplicationState> {

    override fun accept(state: ApplicationState) {
        val navigator = activity.actionSheetNavigator
        val sheetState = state.actionSheetState
        val shownState = navigator.currentState
        // Kept even when unchanged, so the next state is compared with the latest one; kept before
        // a new sheet starts, as its start may dispatch and bring a later state here first.
        navigator.currentState = sheetState
        if (sheetState != null && shownState != sheetState) {
            navigator.current?.dismiss()
            val sheet = navigator.handler(navigator.container, sheetState)
            navigator.current = sheet
            // Added before prepare, because the sheet expects to be in its container when it
            // starts.
            sheet.parent.addView(sheet.view)
            sheet.prepare()
        } else if (sheetState == null) {
            navigator.current?.dismiss()
            navigator.current = null
        }
    }
}
