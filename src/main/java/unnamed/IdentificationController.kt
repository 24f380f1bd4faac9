/*
 * Each onSettings call disposes the previous run, then fetches a location through LocationTask
 * wrapped with LocationFallback on the io scheduler. Each result is flatMapped through BoundAction
 * and observed on the main scheduler. IdentificationObserver then logs success and hands the
 * Identity to the listener, or parses the error, reports it and passes it to the listener.
 */
package unnamed

import android.content.Context
import io.reactivex.rxjava3.core.Scheduler

class IdentificationController(val context: Context, val authApi: AuthApi, val locationClient: LocationClient, val listener: ConnectionListener.ReaderCallback, val attestationInteractor: AttestationInteractor) : ConnectionListener {
    var subscription: Disposable = NoSelection.INSTANCE

    override fun onSettings(observer: Observer) {
        // Disposing before resubscribing leaves only the newest stream able to reach the listener.
        subscription.dispose()
        val stream = FallbackSingle(TaskSingle(LocationTask(locationClient, 1)), LocationFallback(locationClient))
            .subscribeOn(AppSchedulers.io())
            .toObservable()
            .flatMap(BoundAction(this, observer, 2), false, Int.MAX_VALUE)
            .observeOn(AppSchedulers.main())
        val handler = IdentificationObserver(SchedulerProvider.current, context, this, observer)
        stream.subscribe(handler)
        // Kept so that the next onSettings call can dispose it.
        subscription = handler
    }

    class IdentificationObserver(
        scheduler: Scheduler,
        val context: Context,
        val controller: IdentificationController,
        val observer: Observer
    ) : BaseObserver<Any>() {

        override fun onError(it: Throwable) {
            // parseError yields a flag and an ErrorInfo; both feed reportError, and then the
            // listener receives the error with false.
            val result: Pair<Boolean, ErrorInfo> = CurrentOrderReducer.parseError(context, it)
            val booleanValue = result.first as Boolean
            val error = result.second as ErrorInfo
            CurrentOrderReducer.reportError(SchedulerProvider.current, booleanValue, error.code)
            controller.listener.onHeaders(error, false)
        }

        override fun onNext(t: Any) {
            AnalyticsLogger.instance.logEvent(
                "Onboarding - Identification - Success",
                null,
                ActionSheetUtils.setOf(AnalyticsSource.SNOWPLOW)
            )
            val identity = t as Identity
            controller.listener.onSettingsFrame(observer, identity)
        }

        override fun onComplete() {}

    }

}
