/*
 * Moves the purchases modal between its pages by replacing only its subState and copying the rest
 * of the modal state. Actions that open a page build that page's state afresh. Actions that fill a
 * page apply only while that page is current, and they leave any other page untouched.
 */
package unnamed

import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.screens.currentorder.CurrentOrderModalState
import com.ixratia.groundio.architecture.screens.currentorder.purchases.PurchasesState
import com.ixratia.groundio.architecture.screens.currentorder.purchases.PurchasesStateAction
import com.ixratia.groundio.architecture.screens.currentorder.purchases.fullview.ReceiptFullViewStateAction
import com.ixratia.groundio.architecture.screens.currentorder.purchases.price.PriceStateAction
import com.ixratia.groundio.architecture.screens.currentorder.purchases.receipts.ReceiptsStateAction

/**
 * The purchases modal: its list, a purchase's price entry and a receipt's full view. Adding a
 * purchase opens its price entry; an upload or a delete that succeeds returns to the list. The
 * list's own steps are ReceiptsReducer's, which stays out of the build.
 */
object PurchasesReducer : Reducer<PurchasesAction, CurrentOrderModalState.Purchases, ApplicationState> {
    /**
     * The with block makes `this` the current sub-state, so each `?: this` and the else branch
     * return it unchanged.
     */
    override fun reduce(action: PurchasesAction, state: CurrentOrderModalState.Purchases, appState: ApplicationState) =
        state.copy(subState = with(state.subState) {
            // Page-opening branches ignore the current page, so for example AddPurchase while a
            // full view is shown still switches to price entry.
            when (action) {
                is PurchasesStateAction.AddPurchase -> PurchasesState.Price(action.type)
                is PurchasesStateAction.OpenFullView -> PurchasesState.FullView(action.receipt)
                // The list is rebuilt with its constructor defaults, so any types and extracharges
                // loaded earlier are dropped and must load again. Each list update also marks its
                // own status DONE. This inner when is used as a value, so it must cover every
                // ReceiptsStateAction kind, and a new kind needs a branch here.
                PurchasesStateAction.UploadSucceeded, ReceiptFullViewStateAction.DeleteSucceeded -> PurchasesState.Receipts()
                is ReceiptsStateAction -> (this as? PurchasesState.Receipts)?.let { receipts ->
                    when (action) {
                        is ReceiptsStateAction.SetExtrachargesStatus -> receipts.copy(extrachargesStatus = action.status)
                        is ReceiptsStateAction.SetTypesStatus -> receipts.copy(typesStatus = action.status)
                        is ReceiptsStateAction.UpdateExtrachargeTypes -> receipts.copy(extrachargeTypes = action.extrachargeTypes, typesStatus = PurchasesState.LoadStatus.DONE)
                        is ReceiptsStateAction.UpdateExtracharges -> receipts.copy(extracharges = action.extracharges, extrachargesStatus = PurchasesState.LoadStatus.DONE)
                    }
                } ?: this
                is PriceStateAction.UpdatePrice -> (this as? PurchasesState.Price)?.copy(price = action.price) ?: this
                is PriceStateAction.ReceiptPhotoCompressed -> (this as? PurchasesState.Price)?.copy(photoFile = action.photoFile) ?: this
                else -> this
            }
        })
}
