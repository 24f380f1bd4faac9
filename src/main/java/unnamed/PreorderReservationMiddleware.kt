/*
 * Calls the driver API to reserve or release the preorder open in the home state. It dispatches
 * Loading first, then a chain of actions for the outcome on the main thread. Only one request is
 * live at a time, because each new action disposes the last, and handle always returns false.
 */
package unnamed

import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.actionsheet.ActionSheetAction
import com.ixratia.groundio.architecture.preorders.PreorderReservationAction
import com.ixratia.groundio.architecture.preorders.PreorderReservationStateAction
import com.ixratia.groundio.architecture.screens.home.preorders.HomePreordersAction
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/**
 * Reserves or releases the preorder whose details are open; once the server agrees, the details
 * show the new reservation and the list loads again.
 */
class PreorderReservationMiddleware(private val api: () -> DriverApiService) : Middleware<Action> {

    private var subscription: Disposable? = null

    override fun handle(action: Action, state: ApplicationState): Boolean {
        if (action !is PreorderReservationAction) return false
        // With no details open there is no preorder to act on, so the method returns without
        // dispatching anything.
        val preorder = state.toHomePreordersState()?.preorderDetailsState?.preorder ?: return false
        // Any PreorderReservationAction other than Reserve counts as a release.
        val reserve = action == PreorderReservationAction.Reserve
        ActionDispatcher.dispatch(PreorderReservationStateAction.Loading)
        // Disposing first drops the outcome of an earlier request still in flight, so its result
        // cannot reopen stale details.
        subscription?.dispose()
        val signInfo = StateSelectors.signInfo(state)
        // Both calls take the same ride id and sign info; only the endpoint differs.
        subscription = (if (reserve) api().reservePreorder(preorder.rideId, signInfo) else api().releasePreorder(preorder.rideId, signInfo))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // On success the sheet closes, and the details reopen with reserved set to the
                // choice just made, which also relabels the button in PreordersView;
                // ScreenEvent.Loading is dispatched last.
                ActionDispatcher.dispatch(PreorderReservationStateAction.Done(ReservationType()))
                ActionDispatcher.dispatch(ActionSheetAction.CloseActionSheet)
                // preorder was read when the action arrived, so the copy keeps that ride id even
                // if the open details changed meanwhile.
                ActionDispatcher.dispatch(HomePreordersAction.OpenPreorderDetails(preorder.copy(reserved = reserve)))
                ActionDispatcher.dispatch(ScreenEvent.Loading)
            }, { error ->
                val message = (ErrorMapper2.toApiError(error) as? ErrorSource.Message)?.message
                // The sheet is closed on failure too, before the error state is set.
                ActionDispatcher.dispatch(ActionSheetAction.CloseActionSheet)
                ActionDispatcher.dispatch(PreorderReservationStateAction.GenericError(
                    PreorderErrors.ErrorDetails(null, message ?: App.getContext().getString(R.string.label_error_generic))
                ))
            })
        return false
    }

    /**
     * Disposing here drops any pending outcome, so no action is dispatched after stop.
     */
    override fun stop() {
        subscription?.dispose()
    }

    override fun toString() = "PreorderReservationMiddleware"
}
