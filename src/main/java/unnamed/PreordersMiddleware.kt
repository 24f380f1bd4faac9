/*
 * Loads the preorder list and polls the preorder count through two interactors, in response to app
 * actions. The interactors are built with callbacks that dispatch results back as actions. Every
 * load needs sign info from state and does nothing without it. A finished or failed list load
 * restarts counting. handle returns true only for map attach and count change actions.
 */
package unnamed

import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.driver.DriverStateAction
import com.ixratia.groundio.architecture.notification.NotificationAction
import com.ixratia.groundio.architecture.preorders.PreordersStateAction
import com.ixratia.groundio.architecture.preorders.Status
import com.ixratia.groundio.architecture.screens.home.HomeAction
import com.ixratia.groundio.architecture.screens.home.HomeState
import com.ixratia.groundio.architecture.screens.home.map.HomeMapAttachedAction

class PreordersMiddleware(
    createPreordersInteractor: (PreordersInteractorCallback) -> PreordersInteractor,
    createPreordersCountInteractor: (PreordersCountInteractorCallback) -> PreordersCountInteractor
) : Middleware<AppAction> {

    private val preordersInteractor: PreordersInteractor
    private val preordersCountInteractor: PreordersCountInteractor

    init {
        // Results come back to the store only as dispatched actions, so the middleware keeps no
        // preorder data of its own.
        val callback = PreordersStateCallback()
        preordersInteractor = createPreordersInteractor.invoke(callback)
        preordersCountInteractor = createPreordersCountInteractor.invoke(PreordersCountListener())
    }

    fun requestPreordersForState(state: ApplicationState) {
        val signInfo = StateSelectors.signInfo(state) ?: return
        requestPreorders(signInfo)
    }

    fun refreshPreordersCount(appState: ApplicationState) {
        val signInfo = StateSelectors.signInfo(appState) ?: return
        preordersCountInteractor.start(signInfo)
    }

    fun requestPreorders(signInfo: SignInfo) {
        ActionDispatcher.dispatch(PreordersStateAction.Loading)
        preordersInteractor.loadPreorders(signInfo)
    }

    fun stopRequests() {
        preordersInteractor.stop()
        preordersCountInteractor.stop()
    }

    override fun stop() {
        stopRequests()
    }

    override fun handle(action: AppAction, appState: ApplicationState): Boolean {
        when (action) {
            is HomeAction.MenuSelected -> {
                val menuItemSelected = action.item == MenuItem.Preorders
                if (menuItemSelected) {
                    requestPreordersForState(appState)
                    // Opening preorders loads the list and pauses count polling, and the list's
                    // Done or Error then restarts it. Any other menu item restarts counting
                    // directly.
                    preordersCountInteractor.stop()
                } else {
                    refreshPreordersCount(appState)
                }
            }
            is HomeMapAttachedAction -> {
                refreshPreordersCount(appState)
                return true
            }
            is HomeAction.Attached, ScreenEvent.Loading -> {
                requestPreordersForState(appState)
                refreshPreordersCount(appState)
            }
            is ScreenEvent.Done -> stopRequests()
            is SignedInAction -> requestPreordersForState(appState)
            is StateListener -> {
                // Of the StateListener actions, only ShowNotificationWithActionSheet is handled.
                // It reloads the list only if the current list holds a reserved preorder, and does
                // nothing when there is no preorders state.
                when (action) {
                    is NotificationAction.ShowNotificationWithActionSheet -> {
                        val state = StateSelectors.preordersState(appState)
                        state?.also {
                            val hasReservedPreorders = it.preorders.any { it.reserved }
                            if (hasReservedPreorders) {
                                requestPreordersForState(appState)
                            }
                        }
                    }
                }
            }
            is PreordersStateAction.Error, is PreordersStateAction.Done -> refreshPreordersCount(appState)
            is PreordersCountChanged -> {
                val state = StateSelectors.homeScreen(appState)
                if (state != null) {
                    val subState = state.subState
                    val preordersState = state.preordersState
                    // Example: on the Preorders sub-state with status Error the count is applied,
                    // and with any other status it is skipped. On any other sub-state it is always
                    // applied.
                    val handleOnlyFirstTime = subState !is HomeState.Preorders || preordersState.status is Status.Error
                    if (handleOnlyFirstTime) {
                        ActionDispatcher.dispatch(PreordersStateAction.ChangePreordersCount(action.count))
                    }
                }
                // Returns true whether or not the count was applied, even when there is no home
                // screen state.
                return true
            }
            is DriverStateAction.Done -> {
                // A driver without an id triggers no load. Otherwise the id alone builds the
                // SignInfo.
                val uid = action.driver.id
                if (uid != null) {
                    requestPreorders(SignInfo(uid))
                }
            }
        }
        return false
    }

    fun onDestroy() = Unit


    override fun toString(): String {
        return "PreordersMiddleware"
    }
}
