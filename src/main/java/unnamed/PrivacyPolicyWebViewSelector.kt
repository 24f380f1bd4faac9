/*
 * Selects the web view state from the application state only while the settings modal is the
 * privacy policy one; any other modal, or a null one, gives null.
 */
package unnamed

import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.screens.home.profile.settings.SettingsModalState
import com.ixratia.groundio.architecture.screens.webview.WebViewState

object PrivacyPolicyWebViewSelector : (ApplicationState) -> WebViewState? {
    override fun invoke(state: ApplicationState): WebViewState? {
        val modalState = state.settingsModalState as? SettingsModalState.PrivacyPolicy
        return modalState?.webViewState
    }
}
