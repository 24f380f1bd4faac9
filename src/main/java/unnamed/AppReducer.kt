/*
 * Builds the next ApplicationState with one copy call, so every slice is recomputed on each action
 * and fields the copy does not name keep their values. The screen, action sheet and lifecycle
 * slices go to their own reducers. The permission, push-token and support slices are reduced
 * inline, each with an else branch that returns the slice unchanged.
 */
package unnamed

import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.CurrentScreenState
import com.ixratia.groundio.architecture.permission.PermissionStateAction
import com.ixratia.groundio.architecture.support.SupportStateAction

/**
 * The app's root reducer: each slice of ApplicationState goes through the reducer for it, and the
 * slices an action doesn't concern stay as they are.
 */
object AppReducer : Reducer<Action, ApplicationState, ApplicationState> {
    /**
     * The nested reducers get state, the state before this action, as their whole-app view;
     * appState is not passed on. Both NewToken and ShareStoredToken replace the push token
     * outright with the action's token.
     */
    override fun reduce(action: Action, state: ApplicationState, appState: ApplicationState): ApplicationState =
        state.copy(
            currentScreenState = if (action is ScreenAction) {
                // Only a ScreenAction reaches the screen reducer. Its result is cast back to
                // CurrentScreenState, so returning any other type throws ClassCastException here.
                CurrentScreenReducer.INSTANCE.reduce(action, state.currentScreenState, state) as CurrentScreenState
            } else state.currentScreenState,
            actionSheetState = ActionSheetReducer.reduce(action, state.actionSheetState, state),
            permissionState = with(state.permissionState) {
                // Update merges a map, and a permission missing from it keeps its current result.
                // For example, a map holding only CAMERA changes camera and leaves location,
                // background location and storage as they were. Each single-result action replaces
                // just its own field.
                when (action) {
                    is PermissionStateAction.LocationResult -> copy(location = action.result)
                    is PermissionStateAction.BackgroundLocationResult -> copy(backgroundLocation = action.result)
                    is PermissionStateAction.StorageResult -> copy(storage = action.result)
                    is PermissionStateAction.CameraResult -> copy(camera = action.result)
                    is PermissionStateAction.Update -> copy(
                        location = action.permissions[Permission.ACCESS_FINE_LOCATION] ?: location,
                        backgroundLocation = action.permissions[Permission.BACKGROUND_LOCATION] ?: backgroundLocation,
                        storage = action.permissions[Permission.STORAGE] ?: storage,
                        camera = action.permissions[Permission.CAMERA] ?: camera,
                    )
                    else -> this
                }
            },
            activityLifecycleState = ActivityLifecycleReducer.reduce(action, state.activityLifecycleState, state),
            fcmState = when (action) {
                is FcmAction.NewToken -> PushTokenState(action.token)
                is FcmAction.ShareStoredToken -> PushTokenState(action.token)
                else -> state.fcmState
            },
            supportState = when (action) {
                is SupportStateAction.UpdateChatState -> state.supportState.copy(isChatOpen = action.isChatOpen)
                is SupportStateAction.UpdateLoginState -> state.supportState.copy(isLoggedIn = action.isLoggedIn)
                else -> state.supportState
            },
        )
}
