/*
 * Switches the partner change content between its search and request pages. Success always
 * replaces the state with a request that is not in progress, whatever the page. Progress and back
 * are handled here for both pages. Other actions go to the search page's reducer, or, on the
 * request page, only end the progress on an error.
 */
package unnamed

import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.GoBackAction
import com.ixratia.groundio.architecture.screens.home.profile.settings.partner.PartnerChangeContentState
import com.ixratia.groundio.architecture.screens.home.profile.settings.partner.PartnerChangeStateAction

/**
 * The partner change's content (FocusFinder's reduce): a found partner turns the search into its
 * request, progress shows while a call runs and back leaves the search's onboarding modal.
 */
object PartnerChangeReducer : Reducer<ScreenAction, PartnerChangeContentState, ApplicationState> {
    override fun reduce(
        action: ScreenAction,
        currentState: PartnerChangeContentState,
        appState: ApplicationState
    ): PartnerChangeContentState = when (action) {
        is PartnerChangeStateAction.PartnerSuccess ->
            PartnerChangeContentState.Request(false, action.partner, action.searchBy)
        // Progress sets isProgress on both page types, and the when lists both, so each state has
        // a branch.
        PartnerChangeStateAction.Progress -> when (currentState) {
            is PartnerChangeContentState.Request -> currentState.copy(isProgress = true)
            is PartnerChangeContentState.Search -> currentState.copy(isProgress = true)
        }
        // Back closes only the search page's onboarding modal; with no modal open, or on the
        // request page, the state is returned unchanged.
        GoBackAction -> if (currentState is PartnerChangeContentState.Search && currentState.modalState != null) {
            currentState.copy(modalState = null)
        } else {
            currentState
        }
        else -> when (currentState) {
            is PartnerChangeContentState.Request ->
                if (action is PartnerChangeStateAction.PartnerError) currentState.copy(isProgress = false) else currentState
            is PartnerChangeContentState.Search -> PartnerChangeContentFeature.reduce(action, currentState, appState)
        }
    }
}
