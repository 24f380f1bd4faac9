/*
 * Shows a web page in a WebView screen. Each state from the store is paired with the driver's id
 * and handed to WebViewStateRenderer. loadPage starts a load and resets the failure and open
 * flags, while render stops loading and hides progress once the page is no longer open. Links to
 * another host go to ExternalUrlOpener, and a main-frame error sets the error title and loadFailed
 * until the next load.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.screens.webview.WebViewState

/**
 * The web page screen: renders the [WebViewState] that [selector] picks from the app's state (with
 * the signed-in driver) while the screen is started. Links to another host than the page's open
 * outside the app.
 */
class WebPageHost(
    container: ViewGroup,
    selector: (ApplicationState) -> WebViewState? = { null },
    stateMapper: (ApplicationState) -> WebViewState? = selector,
    legalInfoNavigator: (ApplicationState) -> WebViewState? = stateMapper,
    layoutOffset: (ApplicationState) -> WebViewState? = legalInfoNavigator
) : ScreenBase(container, R.string.loading_text_with_three_dots, R.layout.view_web_page), StoreBindingHost {

    val navigationIcon: ImageView = findViewById(R.id.web_page_navigation_icon)
    val navigationText: TextView = findViewById(R.id.web_page_navigation_text)
    val titleView: TextView = findViewById(R.id.screen_base_title)
    val progress: ProgressBar = findViewById(R.id.web_page_progress)
    val webView: WebView = findViewById(R.id.web_page_web_view)
    // Made visible on first access; until then the icon keeps the visibility its layout gives it.
    val commentIcon: Lazy<ImageView> = lazy { findViewById<ImageView>(R.id.web_page_comment_icon).also { it.visibility = View.VISIBLE } }

    /** The host the current page is served from; null while no page is resolved. */
    var currentHost: String? = null
    var tokenSubscription: Disposable? = null
    var loadFailed = false
    /** A title the page's own title does not replace. */
    var pageTitle: String? = null
    /** Once a load failed the error title stays. */
    val titleLocked: Boolean get() = loadFailed
    var isOpen = true

    init {
        webView.webChromeClient = ProgressChromeClient(this)
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val url = request.url
                // While no host is known, every link stays in the WebView. A link to another host
                // opens externally, and returning true stops the WebView from following it.
                if (currentHost == null || url.host == currentHost) return false
                ExternalUrlOpener(this@WebPageHost)(url.toString())
                return true
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                // Failures of images, scripts and other subresources are ignored; only a failed
                // main page shows the error.
                if (!request.isForMainFrame) return
                titleView.setText(R.string.error)
                setProgressVisible(false)
                loadFailed = true
            }
        }
        // Each constructor parameter defaults to the one before it, and only the last is read.
        // Passing just selector makes it the source, a later argument overrides earlier ones, and
        // passing none maps every state to null.
        val source = layoutOffset
        // Pairs each state with a SignInfo holding the driver id, or "" when no driver is signed
        // in; a null WebViewState gives null.
        observeState({ state -> source(state)?.let { it to SignInfo(StateSelectors.driverState(state)?.driver?.id.orEmpty()) } }, WebViewStateRenderer(this))
    }

    fun setClickAction(view: View, action: (View) -> Unit) = view.onClick(action)

    fun setProgressVisible(visible: Boolean) {
        progress.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Loads [url], signed with the driver's access token when there is one. */
    fun loadPage(url: String, signInfo: SignInfo, token: String?) {
        loadFailed = false
        isOpen = true
        setProgressVisible(true)
        // A null token gives an empty header map, so the page loads without a signature.
        val headers = token?.let { mapOf("Authorization" to AuthHeaders.bearerHeader(it)) }.orEmpty()
        webView.loadUrl(url, headers)
    }

    /** A page that was left for another app stops loading; the progress shows only while open. */
    fun render(loading: Boolean) {
        if (!isOpen) webView.stopLoading()
        // Progress shows only when the page is open and loading; a closed page hides it even in
        // the middle of a load.
        setProgressVisible(isOpen && loading)
    }

    override fun unbind() {
        // Disposed first, so no later token emission reaches this screen after unbind.
        tokenSubscription?.dispose()
        super.unbind()
    }
}
