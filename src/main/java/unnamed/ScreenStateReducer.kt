/*
 * Reducer that ignores the previous mode and the app state and maps each action straight to a new
 * mode. ShowData and UpdateData both give a data mode, and Clear gives null.
 */
package unnamed

import com.ixratia.groundio.architecture.ApplicationState

object ScreenStateReducer : Reducer<ScreenModeAction, ScreenMode?, ApplicationState> {
    override fun reduce(action: ScreenModeAction, screenState: ScreenMode?, appState: ApplicationState): ScreenMode? =
        when (action) {
            is ScreenModeAction.ShowPrimary -> ScreenMode.Primary
            is ScreenModeAction.ShowSecondary -> ScreenMode.Secondary
            is ScreenModeAction.ShowData -> ScreenMode.WithData(action.data)
            is ScreenModeAction.UpdateData -> ScreenMode.WithData(action.data)
            is ScreenModeAction.Clear -> null
        }
}
