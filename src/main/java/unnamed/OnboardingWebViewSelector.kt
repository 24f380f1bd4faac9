/*
 * Selector that finds the onboarding web view state in the app state: partner change content, only
 * when it is the Search case, then its modal state, only when Onboarding, then that state's
 * webViewState. A missing or different step anywhere yields null.
 */
package unnamed

import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.screens.home.profile.settings.partner.PartnerChangeContentState
import com.ixratia.groundio.architecture.screens.home.profile.settings.partner.search.PartnerChangeSearchModalState
import com.ixratia.groundio.architecture.screens.webview.WebViewState

public object OnboardingWebViewSelector : Function1<ApplicationState, WebViewState?> {
    public override fun invoke(state: ApplicationState): WebViewState? {
        val partnerChangeContentState: PartnerChangeContentState? = StateSelectors.partnerChangeContentState(state)
        var content: PartnerChangeContentState.Search? = partnerChangeContentState as? PartnerChangeContentState.Search
        val modalState: PartnerChangeSearchModalState? = content?.modalState
        val onboarding: PartnerChangeSearchModalState.Onboarding? = modalState as? PartnerChangeSearchModalState.Onboarding
        return onboarding?.webViewState
    }
}
