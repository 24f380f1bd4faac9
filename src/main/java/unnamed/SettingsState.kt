/*
 * Settings is either failed with a message, loading, or done with profile state.
 */
package unnamed

sealed class SettingsState {

    data class Error(val notificationText: String) : SettingsState()

    object Loading : SettingsState()

    data class Done(val settingsViewModel: ProfileState) : SettingsState()
}
