package unnamed

import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.screens.home.HomeState
import com.ixratia.groundio.architecture.screens.home.profile.ProfileModalViewState
import com.ixratia.groundio.architecture.screens.home.profile.settings.SettingsModalState

/** The modal over the profile's settings, or null while another screen or modal is shown. */
val ApplicationState.settingsModalState: SettingsModalState?
    get() = ((StateSelectors.homeState(this) as? HomeState.Profile)?.modalViewState as? ProfileModalViewState.Settings)?.modalState
