package unnamed

import java.time.Duration
import java.util.concurrent.TimeUnit

class PreorderCountPoller(
    private val mdtApi: DriverApiService,
    private val listener: PreordersCountInteractor.Callback?,
    private val pollDelay: Duration = Duration.ofSeconds(30)
) : PreordersCountInteractor {

    /**
     * Starts as an empty disposable, so the first start call is not taken as already running.
     */
    private var subscription: Disposable = EmptyDisposable.INSTANCE

    override fun start(signInfo: SignInfo) {
        // Let's start polling only if we don't already have a running scheduler
        if (!subscription.isDisposed) {
            Logger.i("Preorders Count polling is already running")
            return
        }

        Logger.i("Preorders Count polling start")
        subscription =
            Observable
                .interval(pollDelay.toMillis(), pollDelay.toMillis(), TimeUnit.MILLISECONDS)
                .toFlowable(4)
                .map {
                    // This call runs on the interval scheduler thread; only the listener call runs
                    // on the main thread.
                    mdtApi.getPreordersCount(signInfo)
                }
                .observeOnMainThread()
                .subscribe {
                    listener?.onPreordersCountPolled(it)
                }
    }

    override fun stop() {
        Logger.i("Preorders Count polling stop")
        subscription.dispose()
        // Resetting lets a later start run again.
        subscription = EmptyDisposable.INSTANCE
    }
}
