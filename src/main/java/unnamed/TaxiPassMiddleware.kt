/*
 * Handles only SubmitTaxiPass: posts the trimmed code on the io scheduler and dispatches follow-up
 * actions on the main one, keeping one request at a time.
 */
package unnamed

import com.ixratia.groundio.architecture.driver.DriverAction
import com.ixratia.groundio.architecture.online.GoOnlineAction
import com.ixratia.groundio.architecture.popup.PopupActionType
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Registers the digital permit (taxi pass) the driver entered: once the backend takes it the input
 * closes and, when asked, the driver goes online; a refused code shows the backend's message.
 */
class TaxiPassMiddleware(private val api: () -> DriverApi) : Middleware2<Action, State> {

    private var request: Disposable? = null

    override fun handle(action: Action, state: State): Boolean {
        if (action !is DriverAction.SubmitTaxiPass) return false
        // A new submit cancels the previous request, so only the latest code's reply is acted on.
        request?.dispose()
        request = api().postTaxiPass(TaxiPassRequest(DriverTaxiPass(action.code.trim())))
            .subscribeOn(AppSchedulers.io())
            .observeOn(AppSchedulers.main())
            .subscribe({
                ActionDispatcher.dispatch(HomeModalAction.Close)
                if (action.goOnlineOnSuccess) ActionDispatcher.dispatch(GoOnlineAction.Check)
            }, {
                ActionDispatcher.dispatch(PopupActionType.ShowSimpleMessage(SupportMessage(message = errorMessage(it)), null, false))
            })
        // Returns false here too, the same as for actions it ignores.
        return false
    }

    /**
     * Disposing drops a pending reply, so no action follows after stop.
     */
    override fun stop() {
        request?.dispose()
    }

    override fun toString() = "TaxiPassMiddleware"
}
