/*
 * A state selector. Given the app state, it returns a WebViewState only while the Home screen's
 * modal is Faq. It returns null otherwise, including when the app is off the Home screen.
 */
package unnamed

import android.view.ViewGroup
import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.screens.home.HomeModalState
import com.ixratia.groundio.architecture.screens.webview.WebViewState

/**
 * The FAQ page while Home's FAQ modal is open, against the host config's web host.
 */
class CommentLayoutFactory(private val parent: ViewGroup) : (ApplicationState) -> WebViewState? {
    override fun invoke(state: ApplicationState): WebViewState? =
        if (StateSelectors.homeScreen(state)?.modalState is HomeModalState.Faq) {
            // A new state is built on each call; its address comes from the faq_url string
            // resource and its title stays fixed.
            WebViewState(Url(parent.context.getString(R.string.faq_url)), permanentTitle = R.string.home_support_show_faq)
        } else null
}
