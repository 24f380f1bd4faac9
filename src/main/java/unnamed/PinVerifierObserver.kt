/*
 * Observes the PIN request result. A response tracks a success analytics event tagged with the PIN
 * auth method and then calls onSuccess. An error is parsed, reported, and handed to onError.
 */
package unnamed

import android.content.Context
import io.reactivex.rxjava3.core.Scheduler

class PinVerifierObserver(
    scheduler: Scheduler,
    private val context: Context,
    private val verifier: PinVerifier,
    private val callback: Verifier.Callback
) : BaseObserver<BodyText>() {

    /**
     * Completion needs no action; onNext and onError handle the outcomes.
     */
    override fun onComplete() = Unit

    override fun onNext(t: BodyText) {
        Analytics.instance.track(
            "Onboarding - Verification - Success",
            MapUtils.toProperties(
                MapBuilder.of(
                    arrayOf(
                        Pair(
                            "type",
                            AuthMethod.Pin
                        )
                    )
                )
            ),
            EventParams.of(AnalyticsEvent.SNOWPLOW)
        )

        // Uses the verifier's callback; PinVerifier passes the same callback object here and to
        // the constructor.
        verifier.callback.onSuccess()
    }

    override fun onError(it: Throwable) {
        // parseError yields whether analytics is enabled plus a parsed error whose description is
        // reported.
        val (analyticsEnabled, error) = CurrentOrderReducer.parseError(context, it)
        CurrentOrderReducer.reportError(SchedulerProvider.current, analyticsEnabled, error.description)

        callback.onError(error)
    }
}
