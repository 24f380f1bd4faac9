/*
 * Loads the current ride's receipt data when a fetch-extra-charges action arrives. handle starts
 * two independent requests, one for the charge types and one for the charges, and sets each one's
 * status to LOADING first. Results come back on the main thread. Each request either updates its
 * list or goes through fail, which sets only that request's status to ERROR and shows a popup. All
 * subscriptions share one CompositeDisposable. dispose ends it and initialize replaces it, so
 * initialize must run before fetching again, because RxJava disposes anything added to a disposed
 * composite at once.
 */
package unnamed

import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.popup.PopupAction
import com.ixratia.groundio.architecture.screens.currentorder.purchases.PurchasesState.LoadStatus
import com.ixratia.groundio.architecture.screens.currentorder.purchases.receipts.ReceiptsAction
import com.ixratia.groundio.architecture.screens.currentorder.purchases.receipts.ReceiptsStateAction
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Loads the current ride's extra charge kinds and receipts for the receipts list, each with its
 * own status; a failure marks that status ERROR and shows [errorMapper]'s text.
 */
class ReceiptsLoader(
    private val dataSource: ReceiptsDataSource,
    private val errorMapper: (Throwable) -> String
) : Middleware<ReceiptsScreenAction> {

    private var requests = CompositeDisposable()

    fun initialize() {
        requests = CompositeDisposable()
    }

    fun dispose() = requests.dispose()

    override fun handle(action: ReceiptsScreenAction, state: ApplicationState): Boolean {
        // The ride is checked before the action type, so with no current ride every action,
        // including a fetch, returns false and nothing starts.
        val rideId = StateSelectors.currentRide(state)?.rideId ?: return false
        if (action != ReceiptsAction.FetchExtracharges) return false
        ActionDispatcher.dispatch(ReceiptsStateAction.SetTypesStatus(LoadStatus.LOADING))
        ActionDispatcher.dispatch(ReceiptsStateAction.SetExtrachargesStatus(LoadStatus.LOADING))
        requests.add(dataSource.extrachargeTypes(rideId).observeOn(AndroidSchedulers.mainThread()).subscribe(
            { ActionDispatcher.dispatch(ReceiptsStateAction.UpdateExtrachargeTypes(it)) },
            { fail(it, ReceiptsStateAction.SetTypesStatus(LoadStatus.ERROR)) }
        ))
        requests.add(dataSource.extracharges(rideId).observeOn(AndroidSchedulers.mainThread()).subscribe(
            { ActionDispatcher.dispatch(ReceiptsStateAction.UpdateExtracharges(it)) },
            { fail(it, ReceiptsStateAction.SetExtrachargesStatus(LoadStatus.ERROR)) }
        ))
        // True only once both requests have been started, whatever their outcome.
        return true
    }

    /**
     * The failing request's status is set before the popup; the other request's status is left as
     * it is.
     */
    private fun fail(error: Throwable, status: ReceiptsStateAction) {
        ActionDispatcher.dispatch(status)
        ActionDispatcher.dispatch(PopupAction.ShowMessage(null, errorMapper(error), null, true))
    }
}
