package unnamed

import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.screens.home.HomeState
import com.ixratia.groundio.architecture.screens.home.assistant.editbankaccount.EditBankAccountState
import com.ixratia.groundio.architecture.screens.home.profile.ProfileModalViewState
import com.ixratia.groundio.architecture.screens.home.profile.settings.SettingsModalState

/** The bank account being edited on the profile's settings page, or null. */
fun toEditBankAccount(state: ApplicationState): EditBankAccountState? =
    (((StateSelectors.homeState(state) as? HomeState.Profile)?.modalViewState as? ProfileModalViewState.Settings)
        ?.modalState as? SettingsModalState.BankAccount)?.subState
