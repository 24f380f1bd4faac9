/*
 * Turns driver sign-in completion and refresh actions into an earnings request, and turns the
 * interactor's callbacks into earnings state actions. handle builds a SignInfo from the driver id
 * or the session and calls requestEarnings with the current earnings state. The interactor is
 * built once, with a listener that dispatches Done, Error or a bad-token move to onboarding. It
 * runs the request, and stop cancels it.
 */
package unnamed

import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.CurrentScreenAction
import com.ixratia.groundio.architecture.driver.DriverStateAction
import com.ixratia.groundio.architecture.screens.home.NavigationReason
import com.ixratia.groundio.architecture.screens.home.profile.earningsjourneys.DriverEarningsState
import com.ixratia.groundio.architecture.screens.home.profile.earningsjourneys.DriverEarningsStateAction
import com.ixratia.groundio.architecture.screens.home.profile.earningsjourneys.DriverEarningsStatus

class DriverEarningsMiddleware(
    createInteractor: (EarningsInteractor.Listener) -> EarningsInteractor
) : Middleware2<Action, State> {

    override fun toString() = DriverEarningsMiddleware::class.java.simpleName

    val interactor = createInteractor(EarningsInteractorListener())

    override fun handle(action: Action, state: State): Boolean {
        state as ApplicationState

        // Any action here must be a DriverAction2 or the cast throws. A Done with no driver id, or
        // a refresh with no session, sends no request.
        when (val screentAction = action as DriverAction2) {
            is DriverStateAction.Done ->
                screentAction
                    .driver
                    .id
                    ?.let { SignInfo(it) }
                    ?.let { requestEarnings(StateSelectors.driverEarningsState(state), signInfo = it) }
            is EarningsRefreshAction ->
                state
                    .let(::getSession)
                    ?.let { signInfo ->
                        requestEarnings(last = StateSelectors.driverEarningsState(state), signInfo = signInfo)
                    }
        }
        // Returns false in every case.
        return false
    }

    override fun start() {}

    override fun stop() = interactor.cancelRequest()

    fun requestEarnings(last: DriverEarningsState?, signInfo: SignInfo) {
        // Loading is dispatched only when the last state is not already Loading, and a null state
        // counts as not loading. The request is sent either way.
        if (last?.status != DriverEarningsStatus.Loading) {
            ActionDispatcher.dispatch(DriverEarningsStateAction.Loading)
        }
        interactor.requestEarnings(signInfo)
    }

    class EarningsInteractorListener : EarningsInteractor.Listener {
        override fun onError(error: SupportMessage, badToken: Boolean) {
            // A bad token sends the user to onboarding instead of reporting an earnings error.
            if (badToken) {
                ActionDispatcher.dispatch(CurrentScreenAction.GoToOnboarding(NavigationReason.BadTokenLogout(error)))
            } else {
                ActionDispatcher.dispatch(DriverEarningsStateAction.Error(error))
            }
        }

        override fun onDone(earnings: DriverEarnings) {
            ActionDispatcher.dispatch(DriverEarningsStateAction.Done(earnings))
        }
    }
}
