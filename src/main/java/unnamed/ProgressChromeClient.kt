/*
 * Chrome callbacks that hide the host's progress indicator once loading completes and show a title
 * in the host's title view.
 */
package unnamed

import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.TextView

internal class ProgressChromeClient(
    private val host: WebPageHost
) : WebChromeClient() {

    /**
     * Only progress of 100 or more acts; lower values leave visibility unchanged, and nothing here
     * shows the indicator again.
     */
    override fun onProgressChanged(view: WebView, newProgress: Int) {
        if (newProgress >= 100) {
            host.setProgressVisible(false)
        }
    }

    override fun onReceivedTitle(view: WebView, title: String) {
        // A locked title ignores page titles entirely, even when pageTitle is set.
        if (host.titleLocked) return
        // A custom title, when set, takes precedence over the page title
        val titleView: TextView = host.titleView
        titleView.text = host.pageTitle ?: title
    }
}
