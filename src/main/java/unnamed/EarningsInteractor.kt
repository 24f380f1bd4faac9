/*
 * Wraps the earnings endpoint: requestEarnings fetches the totals on the io scheduler and calls
 * the listener on the main thread, while cancelRequest drops whatever request is pending.
 */
package unnamed

import io.reactivex.rxjava3.disposables.Disposable
import retrofit2.HttpException

/**
 * Loads the driver's earnings totals and reports them, or the failure, to its listener on the main
 * thread; a new request replaces the pending one.
 */
class EarningsInteractor(
    private val api: () -> DriverApiService,
    private val listener: Listener
) {
    interface Listener {
        fun onError(error: SupportMessage, badToken: Boolean)

        fun onDone(earnings: DriverEarnings)
    }

    private var request: Disposable? = null

    fun requestEarnings(signInfo: SignInfo) {
        // Disposing first means only the newest request can reach the listener.
        request?.dispose()
        request = api().getEarnings(signInfo)
            .subscribeOn(AppSchedulers.io())
            .observeOn(AppSchedulers.main())
            .subscribe({ listener.onDone(it) }, {
                // Only an HTTP 401 sets badToken; network failures and other HTTP errors pass
                // false.
                listener.onError(SupportMessage(message = errorMessage(it)), (it as? HttpException)?.code() == 401)
            })
    }

    fun cancelRequest() {
        request?.dispose()
    }
}
