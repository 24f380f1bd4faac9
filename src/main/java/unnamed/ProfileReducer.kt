/*
 * Reduces screen actions into the profile tab's state, where modalViewState holds at most one
 * modal and some modals hold a nested modal of their own. Show actions replace the modal outright.
 * Any other action is routed by which modal is open: earnings actions go to EarningsReducer, the
 * settings modal gets its own nested handling, and the rest fall to back handling. The settings
 * checks come before the plain back branch, so one back press inside settings never closes the
 * whole profile modal.
 */
package unnamed

import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.GoBackAction
import com.ixratia.groundio.architecture.screens.home.HomeState
import com.ixratia.groundio.architecture.screens.home.assistant.editbankaccount.EditBankAccountState
import com.ixratia.groundio.architecture.screens.home.profile.ProfileAction
import com.ixratia.groundio.architecture.screens.home.profile.ProfileModalViewState
import com.ixratia.groundio.architecture.screens.home.profile.earningsjourneys.EarningsStateAction
import com.ixratia.groundio.architecture.screens.home.profile.settings.SettingsAction
import com.ixratia.groundio.architecture.screens.home.profile.settings.SettingsModalState
import com.ixratia.groundio.architecture.screens.home.vehicle.ChangeVehicleStateAction
import com.ixratia.groundio.architecture.screens.home.profile.settings.partner.PartnerChangeContentState
import com.ixratia.groundio.architecture.screens.webview.WebViewState

/**
 * The profile tab's modals: a profile action opens or closes one, back closes the innermost one
 * open, and the settings modal's own actions reach its modal and the partner change in it.
 */
object ProfileReducer : Reducer<ScreenAction, HomeState.Profile, ApplicationState> {
    override fun reduce(action: ScreenAction, state: HomeState.Profile, appState: ApplicationState): HomeState.Profile {
        // Read once, so every branch compares against the modal as it was before this action.
        val modal = state.modalViewState
        return when (action) {
            // Show actions always open a fresh modal, replacing whatever modal was open, even one
            // of another kind.
            ProfileAction.ShowSettings -> state.copy(modalViewState = ProfileModalViewState.Settings())
            ProfileAction.ShowEarningsAndJourneys -> state.copy(modalViewState = ProfileModalViewState.EarningsAndJourneys())
            is ProfileAction.ShowBrazeIncentive -> state.copy(modalViewState = ProfileModalViewState.BrazeIncentive(WebViewState(action.url)))
            is ProfileAction.ShowIncentiveDetails -> state.copy(modalViewState = ProfileModalViewState.IncentiveDetails(IncentiveDetailsState(action.item)))
            ProfileAction.ShowIncentivesHistory -> state.copy(modalViewState = ProfileModalViewState.IncentivesHistory())
            // Setting null closes the modal and any modal nested in it.
            ProfileAction.CloseModalView -> state.copy(modalViewState = null)
            // Closing the feedback stops asking for it, on the details shown alone or over the history.
            IncentiveFeedbackAction.Close -> state.copy(modalViewState = when (modal) {
                is ProfileModalViewState.IncentiveDetails -> modal.copy(state = modal.state.withoutFeedback())
                is ProfileModalViewState.IncentivesHistory -> modal.copy(modalDetailsState = modal.modalDetailsState?.withoutFeedback())
                else -> modal
            })
            is EarningsStateAction -> if (modal is ProfileModalViewState.EarningsAndJourneys) state.copy(modalViewState = EarningsReducer.reduce(action, modal)) else state
            else -> if (modal is ProfileModalViewState.Settings && modal.modalState != null) {
                // With a settings submodal open, every remaining action goes to
                // reduceSettingsModal; a null result closes only that submodal and leaves settings
                // open.
                state.copy(modalViewState = modal.copy(modalState = reduceSettingsModal(action, modal.modalState, appState)))
            } else if (modal is ProfileModalViewState.Settings) {
                // With settings open and no submodal, only these actions change it.
                state.copy(modalViewState = when (action) {
                    SettingsAction.ShowVehicleSelection -> modal.copy(modalState = SettingsModalState.VehicleSelection())
                    // The bank account submodal starts from a default edit state, which Inited
                    // later replaces.
                    SettingsAction.ShowBankAccount -> modal.copy(modalState = SettingsModalState.BankAccount(EditBankAccountState()))
                    is SettingsAction.ShowPrivacyPolicy -> modal.copy(modalState = SettingsModalState.PrivacyPolicy(WebViewState(action.url)))
                    // Partner change always opens on its Search content.
                    SettingsAction.ShowChangePartnerView -> modal.copy(modalState = SettingsModalState.PartnerChange(PartnerChangeContentState.Search(false)))
                    // A null here sets modalViewState to null, so back closes settings itself.
                    GoBackAction -> null
                    else -> modal
                })
            } else if (action == GoBackAction && modal is ProfileModalViewState.IncentivesHistory && modal.modalDetailsState != null) {
                // Back over the history with its details open closes only the details and keeps
                // the history open.
                state.copy(modalViewState = modal.copy(modalDetailsState = null))
            } else if (action == GoBackAction) {
                // Back with any other modal open, or with none, leaves no modal.
                state.copy(modalViewState = null)
            } else {
                // Any other action while no settings modal is open leaves the state as it was.
                state
            }
        }
    }

    /**
     * Only the feedback status is reset; the rest of the details state stays.
     */
    private fun IncentiveDetailsState.withoutFeedback() =
        copy(feedback = feedback.copy(status = SendFeedbackStatus.NoValue))

    /** Back leaves the partner change's own modal first, then closes the settings modal. */
    private fun reduceSettingsModal(action: ScreenAction, modalState: SettingsModalState, appState: ApplicationState): SettingsModalState? =
        when {
            // The settings close action drops the submodal, whatever its kind, before any other
            // check runs.
            action == SettingsAction.CloseModalView -> null
            modalState is SettingsModalState.PartnerChange -> {
                val content = modalState.modalState
                // Example: back while partner Search has its own modal open goes to
                // PartnerChangeReducer, which closes that inner modal; back on any other partner
                // content closes the partner change.
                if (action == GoBackAction && !(content is PartnerChangeContentState.Search && content.modalState != null)) {
                    null
                } else {
                    // Every other action while partner change is open goes to
                    // PartnerChangeReducer, and its result is wrapped again.
                    SettingsModalState.PartnerChange(PartnerChangeReducer.reduce(action, content, appState))
                }
            }
            // Back on any other submodal closes it; this check comes after the partner check, so
            // partner change handles back first.
            action == GoBackAction -> null
            // A vehicle picked in the modal closes it, as on the go-online sheet.
            modalState is SettingsModalState.VehicleSelection && action is ChangeVehicleStateAction.Done -> null
            // Bank account edits rebuild the submodal from its subState, except Inited, which
            // replaces the whole state with the one the action carries.
            modalState is SettingsModalState.BankAccount && action is EditBankAccountAction -> SettingsModalState.BankAccount(when (action) {
                is EditBankAccountAction.Inited -> action.state
                is EditBankAccountAction.AccountNumberChanged -> modalState.subState.copy(accountNumber = action.number)
                is EditBankAccountAction.SortCodeChanged -> modalState.subState.copy(sortCode = action.number)
                // Submitting only marks the state as saving; the values typed in stay.
                EditBankAccountAction.Submitted -> modalState.subState.copy(isSaving = true)
            })
            else -> modalState
        }
}
