/*
 * Reacts to a go-back action while the current order's purchases modal shows receipts, and
 * dispatches a follow-up action chosen by the purchases context. It reads the current ride and
 * modal state through StateSelectors. BILLING maps to a confirm-done action and CONFIRM_DONE to a
 * done-reminder sheet. MANAGEMENT, other sub-states and other modals dispatch nothing. start and
 * stop do nothing, and handle returns false on every path, including after a dispatch.
 */
package unnamed

import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.GoBackAction
import com.ixratia.groundio.architecture.actionsheet.ActionSheetAction
import com.ixratia.groundio.architecture.screens.currentorder.CurrentOrderAction
import com.ixratia.groundio.architecture.screens.currentorder.CurrentOrderModalState
import com.ixratia.groundio.architecture.screens.currentorder.purchases.PurchasesState

class GoBackMiddleware : Middleware2<Action, State> {

    override fun start() = Unit

    override fun stop() = Unit

    override fun handle(action: Action, state: State): Boolean {

        // Both casts throw ClassCastException if this middleware is handed another action or state
        // type.
        action as GoBackAction
        state as ApplicationState

        // Without a current ride nothing is dispatched and handle returns false at once.
        val ride = StateSelectors.currentRide(state) ?: return false

        when (val modalState = StateSelectors.currentOrderModalState(state)) {

            is CurrentOrderModalState.Purchases -> {

                when (modalState.subState) {

                    is PurchasesState.Receipts -> {

                        // The when yields the action to dispatch, or null for MANAGEMENT.
                        when (modalState.context) {

                            PurchasesContext.MANAGEMENT -> {
                                null
                            }

                            PurchasesContext.BILLING -> {
                                // ride is already non-null here, so the let always produces an
                                // action.
                                ride?.let {
                                    CurrentOrderAction.ConfirmDone(it)
                                }
                            }

                            PurchasesContext.CONFIRM_DONE -> {
                                ride?.let {
                                    ActionSheetAction.ShowDoneReminder(ride = it)
                                }
                            }

                        }?.let {
                            // The dispatch happens from inside handle, before it returns.
                            ActionDispatcher.dispatch(it)
                        }
                    }

                    else -> Unit
                }
            }

            else -> Unit

        }

        return false
    }
}
