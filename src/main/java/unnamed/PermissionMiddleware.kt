/*
 * Reacts to permission results: location and background location results go through
 * handlePermission, while storage results are handled inline. A granted result dispatches
 * GoOnlineAction.Check when a matching sheet is shown. A denied one opens a permission alert when
 * isConnected holds, and otherwise dispatches the check if a chain of action-sheet selectors finds
 * a sheet. handle always returns false.
 */
package unnamed

import android.content.Context
import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.actionsheet.ActionSheetState
import com.ixratia.groundio.architecture.online.GoOnlineAction
import com.ixratia.groundio.architecture.permission.PermissionStateAction

class PermissionMiddleware(
    val context: Context,
    val component: AppComponent,
    val authComponent: AuthComponent
) : Middleware<Action> {
    override fun start() {
    }

    override fun stop() {
    }

    override fun handle(
        rawAction: Action,
        rawState: ApplicationState
    ): Boolean {
        // Any action that is not a PermissionStateAction throws ClassCastException here, so the
        // else branch only sees other PermissionStateAction subtypes.
        val action = rawAction as PermissionStateAction
        val state = rawState as ApplicationState
        when (action) {
            is PermissionStateAction.LocationResult -> {
                handlePermission(action.result, state)
            }
            is PermissionStateAction.BackgroundLocationResult -> {
                handlePermission(action.result, state)
            }
            is PermissionStateAction.StorageResult -> {
                if (action.result is PermissionState2.Granted) {
                    StateSelectors.storagePermissionSheet(state)?.takeIf { it.isGoOnlineCheck }?.let {
                        dispatch(GoOnlineAction.Check)
                    }
                } else {
                    if (isConnected(state)) {
                        dispatch(PermissionAlert.open(reason = "no_storage_permission"))
                    } else {
                        // Selectors are tried in order and the first non-null sheet wins; with
                        // every selector returning null, an actionSheetState that is a
                        // LocationPermission is the last fallback.
                        val actionSheet = (StateSelectors.locationActionSheet(state)
                            ?: StateSelectors.secondaryLocationActionSheet(state)
                            ?: StateSelectors.tertiaryActionSheet(state)
                            ?: StateSelectors.quaternaryActionSheet(state)
                            ?: state.actionSheetState as? ActionSheetState.LocationPermission)
                        // A found sheet alone does not dispatch; storagePermissionSheet must also
                        // exist with isGoOnlineCheck set.
                        actionSheet?.let {
                            StateSelectors.storagePermissionSheet(state)?.takeIf { it.isGoOnlineCheck }?.let {
                                dispatch(GoOnlineAction.Check)
                            }
                        }
                    }
                }
            }
            else -> Unit
        }
        return false
    }

    fun isConnected(state: ApplicationState): Boolean {
        // connectionState is preferred over the fallback; a null from both, or isOffline true,
        // makes this false.
        return (StateSelectors.connectionState(state) ?: StateSelectors.fallbackConnectionState(state))?.isOffline == false
    }

    fun handlePermission(c: PermissionState2, state: ApplicationState) {
        if (c == PermissionState2.Granted) {
            (state.actionSheetState as? ActionSheetState.LocationPermission)?.let {
                dispatch(GoOnlineAction.Check)
            }
        } else if (isConnected(state)) {
            dispatch(PermissionAlert.open(null, null, "no_location_permission"))
        } else {
            // Unlike the storage branch, this chain ends in storagePermissionSheet, and any sheet
            // it finds dispatches the check with no isGoOnlineCheck test.
            val actionLocation = (StateSelectors.locationActionSheet(state)
                ?: StateSelectors.secondaryLocationActionSheet(state)
                ?: StateSelectors.tertiaryActionSheet(state)
                ?: StateSelectors.quaternaryActionSheet(state)
                ?: StateSelectors.storagePermissionSheet(state))
            actionLocation?.let {
                dispatch(GoOnlineAction.Check)
            }
        }
    }
}
