/*
 * Immutable settings screen model: two visibility flags and a status state.
 */
package unnamed

data class SettingsViewModel(
        val profileContainerVisibility: Boolean,
        val notificationContainerVisibility: Boolean,
        val statusData: SettingsState
)
