/*
 * Applies a WebViewState to a WebPageHost. It sets up the navigation control and resolves the URL
 * against the active host config and the first device locale. It then shows an error, loads the
 * page once an access token arrives, or loads it at once. Finally it sets the title.
 */
package unnamed

import android.view.View
import com.ixratia.groundio.architecture.screens.webview.WebViewState

internal class WebViewStateRenderer(private val screen: WebPageHost) :
    Function1<Pair<WebViewState, SignInfo>, Unit> {
  override fun invoke(pair: Pair<WebViewState, SignInfo>) {
    val (webState, signInfo) = pair
    val navigationTextRes = webState.navigationTextRes
    // With a text resource, the icon is hidden and the text becomes the back control. Without one,
    // only the icon's click action is set, and both views keep their visibility.
    if (navigationTextRes != null) {
      val backHandler = WebViewBackHandler(webState)
      screen.navigationIcon.visibility = View.GONE
      val navigationText = screen.navigationText
      navigationText.visibility = View.VISIBLE
      navigationText.text = navigationText.context.getString(navigationTextRes.toInt())
      screen.setClickAction(navigationText, ClickListenerWrapper(backHandler))
    } else {
      screen.setClickAction(screen.navigationIcon, WebViewNavigationClick(webState))
    }
    val url = webState.url
    val httpUrl: HttpUrl? = url?.getUrl(GroundApp.getInstance().session.hostConfigProvider.active_ride(), GroundApp.getInstance().resources.configuration.locales[0])
    screen.currentHost = httpUrl?.host

    // prepare request
    val pageUrl = httpUrl?.url
    val requireAccessToken = webState.requireAccessToken

    // The earlier token subscription is disposed before a new one starts, so its result cannot
    // load a page too.
    screen.tokenSubscription?.dispose()
    val credentials = ServiceLocator.tokens.accessToken()
    val accessToken = credentials?.access_token
    // A null URL and an empty URL both mark the load as failed.
    if (pageUrl?.isNotEmpty() != true) {
      screen.titleView.setText(com.ixratia.groundio.R.string.error)
      screen.setProgressVisible(false)
      screen.loadFailed = true
    } else if (requireAccessToken) {
      val tokenSource = AccessTokenLoader

      screen.tokenSubscription = pageUrl.let { sUrl ->
          DeferredSource(tokenSource)
              .subscribeOn(AppSchedulers.io())
              .observeOn(AppSchedulers.main())
              .subscribe(WebPageConsumer(screen, sUrl, signInfo), ScreenCallback(screen))
      }
    } else {
      screen.loadPage(pageUrl, signInfo, accessToken)
    }
    var title: String? = null
    val permanentTitle = webState.permanentTitle
    if (permanentTitle != null) {
      screen.titleView.setText(permanentTitle.toInt())
      title = screen.context.getString(permanentTitle.toInt())
    }
    // pageTitle becomes null whenever the state has no permanent title.
    screen.pageTitle = title
  }
}
