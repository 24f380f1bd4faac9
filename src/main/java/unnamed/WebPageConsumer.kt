/*
 * Each emitted token loads the same url again. The token here is never null, so the Authorization
 * header is always sent.
 */
package unnamed

import io.reactivex.rxjava3.functions.Consumer

/**
 * Loads [url] into the page host with the access token once it arrives.
 */
class WebPageConsumer(
    private val screen: WebPageHost,
    private val url: String,
    private val signInfo: SignInfo
) : Consumer<String> {
    override fun accept(token: String) = screen.loadPage(url, signInfo, token)
}
