package unnamed

import com.ixratia.groundio.architecture.ApplicationState

/**
 * Keeps whether the activity is resumed: set by Resumed, cleared by Paused.
 */
object ActivityLifecycleReducer : Reducer<Action, ActivityLifecycleState, ApplicationState> {
    override fun reduce(action: Action, state: ActivityLifecycleState, appState: ApplicationState): ActivityLifecycleState =
        when (action) {
            ActivityLifecycleAction.Resumed -> state.copy(isResumed = true)
            ActivityLifecycleAction.Paused -> state.copy(isResumed = false)
            else -> state
        }
}
