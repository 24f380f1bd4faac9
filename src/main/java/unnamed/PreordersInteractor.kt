/*
 * Fetches the preorder list and reports it to the callback on the main thread. Failures go through
 * the shared failure helper, which turns any Throwable into a message and a bad-token flag.
 */
package unnamed

import com.ixratia.groundio.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/**
 * Loads the driver's preorders; a new load drops the one still running.
 */
class PreordersInteractor(
    private val api: () -> DriverApiService,
    private val callback: PreordersInteractorCallback
) {
    private var subscription: Disposable? = null

    fun loadPreorders(signInfo: SignInfo) {
        // Disposing first means a slower earlier response can never reach the callback after a
        // newer one.
        subscription?.dispose()
        subscription = api().getPreorders(signInfo)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { callback.onSuccess(it.preorders, it.score) },
                { error -> failure(error, callback::onFailure) }
            )
    }

    fun stop() {
        subscription?.dispose()
    }

    companion object {
        /** Hands [error] on as its message and whether the server refused the sign-in. */
        fun failure(error: Throwable, onFailure: (SupportMessage, Boolean) -> Unit) {
            // A status code exists only when the mapper yields an API error that has one; any
            // other error counts as generic, not as a bad token.
            val code = ErrorMapper2.toApiError(error)?.statusCode()
            val badToken = code != null && HttpCodes.isAuthError(code)
            // Example: a status that HttpCodes.isAuthError accepts gives the bad-token label and
            // true; anything else gives the generic label and false.
            onFailure(SupportMessage(messageId = if (badToken) R.string.label_error_bad_token else R.string.label_error_generic), badToken)
        }
    }
}
