/*
 * Tests WebPageHost, a view that binds to a selector returning a WebViewState, under Robolectric.
 * Each test builds a host on a bare FrameLayout, binds it, and then reads what the shadow WebView
 * recorded (last URL and extra headers) along with the host's title, progress view, loadFailed and
 * isOpen. Page URLs are relative and are resolved against the WEB entry of the active ride host
 * config. Loads that need an access token finish later, so those tests poll with awaitLoad. The
 * other tests assert straight after bind.
 */
package unnamed

import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebResourceRequest
import android.widget.FrameLayout
import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.CurrentScreenAction
import com.ixratia.groundio.architecture.CurrentScreenState
import com.ixratia.groundio.architecture.screens.home.HomeState
import com.ixratia.groundio.architecture.screens.home.profile.ProfileModalViewState
import com.ixratia.groundio.architecture.screens.home.profile.settings.SettingsModalState
import com.ixratia.groundio.architecture.externalactivity.ExternalActivityAction
import com.ixratia.groundio.architecture.screens.webview.WebViewState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The web page screen bound to the app's store, rendering the state its selector picks. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BackendGroundApp::class)
class WebPageHostTest {

    private val app = RuntimeEnvironment.getApplication() as GroundApp
    /**
     * Both !! assertions throw if BackendGroundApp has set up no host config or no WEB host.
     * Expected URLs are this string with the path appended, so "privacy" gives "${web}privacy".
     */
    private val web = app.session.hostConfigProvider.active_ride()!!.occurrences_hosts.WEB!!

    /**
     * The selector ignores the store and always returns the given state, so these hosts need no
     * store setup.
     */
    private fun shownHost(state: WebViewState) =
        WebPageHost(FrameLayout(app), selector = { state }).apply { bind() }

    /**
     * Polls up to 200 rounds, sleeping 10 ms in each: about two seconds plus the time spent
     * idling. On timeout it returns without failing and leaves the verdict to the assertions that
     * follow.
     */
    private fun awaitLoad(host: WebPageHost) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            // Each round runs the main looper, so callbacks posted from the background token fetch
            // reach the view. It stops at the first round that shows either a loaded URL or a
            // failure.
            if (shadowOf(host.webView).lastLoadedUrl != null || host.loadFailed) return
            Thread.sleep(10)
        }
    }

    @Test
    fun thePrivacyPolicyModalLoadsItsPageAgainstTheHostConfigsWebHostWithThePermanentTitle() {
        // The stored token "stored" is expected back as the "Bearer stored" Authorization header.
        ServiceLocator.tokens.setAuth(AccessTokenResponse(null, null, "stored"))
        app.store.dispatch(CurrentScreenAction.StartHome())
        val home = app.store.state.currentScreenState as CurrentScreenState.Home
        val page = WebViewState(Url("privacy"), permanentTitle = com.ixratia.groundio.R.string.error)
        val profile = HomeState.Profile(ProfileModalViewState.Settings(SettingsModalState.PrivacyPolicy(page)))
        // The replacement store goes into ActionDispatcher.store, not app.store. Its Home screen
        // holds the privacy policy modal, so PrivacyPolicyWebViewSelector finds the page there.
        ActionDispatcher.store = Store(app.store.state.copy(currentScreenState = home.copy(subState = profile)), AppReducer)
        val host = WebPageHost(FrameLayout(app), selector = PrivacyPolicyWebViewSelector).apply { bind() }

        val webView = shadowOf(host.webView)
        // The load is asserted right after bind with no polling, so a page that needs no token
        // loads synchronously.
        assertEquals("${web}privacy", webView.lastLoadedUrl)
        assertEquals("Bearer stored", webView.lastAdditionalHttpHeaders["Authorization"])
        // currentHost is only the host part of the WEB URL, with no scheme, port or path.
        assertEquals(Uri.parse(web).host, host.currentHost)
        assertEquals(View.VISIBLE, host.progress.visibility)
        // The page's own title does not replace the permanent one.
        host.webView.webChromeClient!!.onReceivedTitle(host.webView, "Page")
        // permanentTitle points at R.string.error, which resolves to "Error" here.
        assertEquals("Error", host.titleView.text.toString())
    }

    @Test
    fun noUrlShowsTheErrorTitleAndKeepsItOverThePagesTitle() {
        val host = shownHost(WebViewState())

        assertNull(shadowOf(host.webView).lastLoadedUrl)
        // With no URL the host fails at bind, without loading anything, and hides the progress
        // view.
        assertTrue(host.loadFailed)
        assertEquals(View.GONE, host.progress.visibility)
        host.webView.webChromeClient!!.onReceivedTitle(host.webView, "Page")
        assertEquals("Error", host.titleView.text.toString())
    }

    @Test
    fun aPageThatNeedsTheTokenLoadsOnceItArrivesAndFailsWithNobodySignedIn() {
        ServiceLocator.tokens.setAuth(AccessTokenResponse(null, null, "fresh"))
        // With requireAccessToken the load waits for the token, hence awaitLoad.
        val signedIn = shownHost(WebViewState(Url("account"), requireAccessToken = true))
        awaitLoad(signedIn)
        assertEquals("${web}account", shadowOf(signedIn.webView).lastLoadedUrl)
        assertEquals("Bearer fresh", shadowOf(signedIn.webView).lastAdditionalHttpHeaders["Authorization"])

        // Clears the auth, so the next host has no token to wait for and must fail.
        ServiceLocator.tokens.setAuth(null)
        val signedOut = shownHost(WebViewState(Url("account"), requireAccessToken = true))
        awaitLoad(signedOut)
        assertNull(shadowOf(signedOut.webView).lastLoadedUrl)
        assertEquals("Error", signedOut.titleView.text.toString())
    }

    @Test
    fun aLinkToAnotherHostOpensOutsideAndClosesThePageWhileItsOwnHostStays() {
        val opened = mutableListOf<ExternalActivityAction>()
        // Records every ExternalActivityAction the store hands to this middleware. handle returns
        // the result of add, which is always true here.
        app.store.subscribe<ExternalActivityAction>(object : Middleware2<ExternalActivityAction, ApplicationState> {
            override fun handle(action: ExternalActivityAction, state: ApplicationState): Boolean = opened.add(action)
            override fun start() {}
            override fun stop() {}
        })
        val host = shownHost(WebViewState(Url("privacy")))
        val client = host.webView.webViewClient

        // A link on the WEB host returns false, so the WebView loads it in place and the page
        // stays open.
        assertFalse(client.shouldOverrideUrlLoading(host.webView, request("${web}terms")))
        assertTrue(host.isOpen)
        // A link on any other host returns true and the WebView does not load it. The host instead
        // dispatches OpenUrl with empty headers, closes itself and hides its progress.
        assertTrue(client.shouldOverrideUrlLoading(host.webView, request("https://example.org/help")))
        assertEquals(listOf(ExternalActivityAction.OpenUrl("https://example.org/help", emptyMap<String, String>())), opened)
        assertFalse(host.isOpen)
        assertEquals(View.GONE, host.progress.visibility)
    }

    /**
     * Gives the client a main-frame GET that carries a user gesture, has no headers and is not a
     * redirect.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }
}
