/*
 * On back, dispatches the state's navigation action, or a plain go-back action when none is set.
 */
package unnamed

import com.ixratia.groundio.architecture.GoBackAction
import com.ixratia.groundio.architecture.screens.webview.WebViewState

class WebViewBackHandler(val state: WebViewState) : Function0<Unit> {
    override fun invoke() {
        dispatch(state.navigationAction ?: GoBackAction)
    }
}
