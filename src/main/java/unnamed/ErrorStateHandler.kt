/*
 * Error callback that hides the progress view and shows the error view.
 */
package unnamed

import android.view.View

class ErrorStateHandler(private val binding: LoadingContentView) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        with(binding) {
            progressView.visibility = View.GONE
            errorView.visibility = View.VISIBLE
        }
    }
}
