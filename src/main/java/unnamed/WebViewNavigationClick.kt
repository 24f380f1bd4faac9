/*
 * Click handler that ignores the clicked view; on every click it runs a WebViewBackHandler built
 * from the captured state.
 */
package unnamed

import android.view.View
import com.ixratia.groundio.architecture.screens.webview.WebViewState

/**
 * The web page's navigation icon: runs the state's navigation action, or goes back.
 */
class WebViewNavigationClick(private val state: WebViewState) : (View) -> Unit {
    override fun invoke(view: View) = WebViewBackHandler(state)()
}
