/*
 * Polls the driver API for the preorder count once every pollDelay, which defaults to thirty
 * seconds. Each count is passed to the listener on the main thread. start and stop share the
 * subscription field, and its disposed state is how start tells whether polling is already
 * running.
 */
package unnamed

import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable
import java.time.Duration
import java.util.concurrent.TimeUnit

class PreorderCountPoller(
    private val mdtApi: DriverApiService,
    private val listener: PreordersCountInteractorCallback?,
    private val pollDelay: Duration = Duration.ofSeconds(30)
) : PreordersCountInteractor {

    /**
     * Starts as EmptyDisposable, which reports itself disposed, so the first call to start gets
     * past the running check.
     */
    private var subscription: Disposable = EmptyDisposable.INSTANCE

    override fun start(signInfo: SignInfo) {
        // Let's start polling only if we don't already have a running scheduler
        if (!subscription.isDisposed) {
            Logger.info("Preorders Count polling is already running")
            return
        }

        Logger.info("Preorders Count polling start")
        subscription =
            Observable
                .interval(pollDelay.toMillis(), pollDelay.toMillis(), TimeUnit.MILLISECONDS)
                .toFlowable(BackpressureStrategy.LATEST)
                .map {
                    // Blocks until the request returns. LATEST backpressure keeps only the newest
                    // pending tick while a slow request runs.
                    mdtApi.getPreordersCount(signInfo).blockingGet().count
                }
                .observeOnMainThread()
                .subscribe({
                    listener?.onCountChanged(it)
                }, { error -> listener?.let { PreordersInteractor.failure(error, it::onFailure) } })
    }

    override fun stop() {
        Logger.info("Preorders Count polling stop")
        subscription.dispose()
        subscription = EmptyDisposable.INSTANCE
    }
}
