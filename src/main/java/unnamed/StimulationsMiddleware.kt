/*
 * Reacts to LoadStimulationsAction by dispatching Loading, cancelling any request in flight and
 * starting a new one on the io scheduler. On the main scheduler it then dispatches Done with the
 * result, or Error with a support message. It always returns false, so every action, the load
 * included, continues to the reducer. stop cancels the pending request.
 */
package unnamed

import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.screens.home.profile.stimulation.LoadStimulationsAction
import com.ixratia.groundio.architecture.screens.home.profile.stimulation.StimulationsStateAction
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Loads the driver's stimulations (the profile's incentives) for each LoadStimulationsAction; a
 * new load replaces the pending one.
 */
class StimulationsMiddleware(private val api: () -> DriverApiService) : Middleware2<Action, State> {

    /**
     * The one request in flight. It is disposed before being replaced, so a late result from the
     * old load is never dispatched.
     */
    private var request: Disposable? = null

    override fun handle(action: Action, state: State): Boolean {
        if (action !is LoadStimulationsAction) return false
        ActionDispatcher.dispatch(StimulationsStateAction.Loading)
        request?.dispose()
        // The state must be the ApplicationState or the cast throws; api is called again on each
        // load.
        request = api().getStimulations(getSession(state as ApplicationState))
            .subscribeOn(AppSchedulers.io())
            .observeOn(AppSchedulers.main())
            .subscribe({ ActionDispatcher.dispatch(StimulationsStateAction.Done(it)) }, {
                ActionDispatcher.dispatch(StimulationsStateAction.Error(SupportMessage(message = errorMessage(it))))
            })
        return false
    }

    override fun stop() {
        request?.dispose()
    }

    override fun toString() = "StimulationsMiddleware"
}
