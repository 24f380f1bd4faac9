/*
 * Error consumer for a web page host's token fetch. It marks the page failed and hides its
 * progress indicator.
 */
package unnamed

import io.reactivex.rxjava3.functions.Consumer
import com.ixratia.groundio.R

/**
 * A page whose access token could not be had shows the error title instead of loading.
 */
class ScreenCallback(private val screen: WebPageHost) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        screen.titleView.setText(R.string.error)
        screen.setProgressVisible(false)
        screen.loadFailed = true
    }
}
