/*
 * Reduces receipt actions into new copies of the Receipts state and never changes the old state.
 * Each update action also sets its matching status to DONE, so the data and its status change
 * together. Any action that is not a ReceiptsStateAction fails the cast with ClassCastException.
 */
package unnamed

import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.screens.currentorder.purchases.PurchasesState
import com.ixratia.groundio.architecture.screens.currentorder.purchases.receipts.ReceiptsStateAction

class ReceiptsReducer : Reducer2<PurchasesState.Receipts, ApplicationState>, ValueProvider<Int> {

    /**
     * Reads a long flag from the shared flag source and truncates it to Int.
     */
    override fun defaultCount(): Int = FlagSource.shared.flags().longValue().toInt()

    override fun reduce(action: Action2, state: PurchasesState.Receipts, appState: ApplicationState) = when (val receiptsAction = action as ReceiptsStateAction) {
        is ReceiptsStateAction.SetExtrachargesStatus -> state.copy(extrachargesStatus = receiptsAction.status)
        is ReceiptsStateAction.SetTypesStatus -> state.copy(typesStatus = receiptsAction.status)
        is ReceiptsStateAction.UpdateExtrachargeTypes -> state.copy(extrachargeTypes = receiptsAction.extrachargeTypes, typesStatus = PurchasesState.LoadStatus.DONE)
        is ReceiptsStateAction.UpdateExtracharges -> state.copy(extracharges = receiptsAction.extracharges, extrachargesStatus = PurchasesState.LoadStatus.DONE)
    }

    companion object {
        @JvmField
        val instance = ReceiptsReducer()

        @JvmField
        val alternateInstance = ReceiptsReducer()
    }
}
