/*
 * Reduces the partner search page's own state. It keeps the typed query, turns off progress on an
 * error and opens the onboarding web page as the search's modal. Any other action leaves the state
 * as it is.
 */
package unnamed

import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.screens.home.profile.settings.partner.PartnerChangeContentState
import com.ixratia.groundio.architecture.screens.home.profile.settings.partner.PartnerChangeStateAction
import com.ixratia.groundio.architecture.screens.home.profile.settings.partner.search.PartnerChangeSearchModalState
import com.ixratia.groundio.architecture.screens.webview.WebViewState

/**
 * The partner search page: the typed query, an error ending the progress, and the onboarding page
 * opened over the search.
 */
object PartnerChangeContentFeature : Reducer<ScreenAction, PartnerChangeContentState.Search, ApplicationState> {
    /**
     * Called for a Search state only, by the partner change reducer after it has handled the
     * actions shared by both pages.
     */
    override fun reduce(
        action: ScreenAction,
        state: PartnerChangeContentState.Search,
        appState: ApplicationState
    ): PartnerChangeContentState.Search = when (action) {
        is PartnerChangeStateAction.UpdateQuery -> state.copy(query = action.query)
        is PartnerChangeStateAction.PartnerError -> state.copy(isProgress = false)
        is PartnerChangeStateAction.ShowOnboarding ->
            state.copy(modalState = PartnerChangeSearchModalState.Onboarding(WebViewState(action.url)))
        else -> state
    }
}
