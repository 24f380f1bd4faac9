/*
 * Polls the driver API for pressure readings and exposes them as an Observable that drops
 * consecutive duplicates. After each completed request the call is resubscribed five minutes
 * later, and after an error it is retried one minute later, with both delays timed on the given
 * scheduler. fallbackAfter receives Pressure.Unavailable and a six-minute duration. Every value
 * that reaches doOnNext is pushed into pressureSignal before distinctUntilChanged, so the relay
 * also gets repeats that the returned flow suppresses.
 */
package unnamed

import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import java.time.Duration
import java.util.concurrent.TimeUnit

class PressureRepository(
    pressureApi: DriverApiService, scheduler: Scheduler = Schedulers.computation(),
    signInfo: SignInfo? = null,
) {
    private val pressureSignal = BehaviorRelay.create<Pressure>()
    private val pressureFlow: Observable<Pressure>

    companion object {
        private val REFRESH_INTERVAL: Duration = Duration.ofMinutes(5)
        private val MIN_INTERVAL: Duration = Duration.ofMinutes(1)
        private val TIMEOUT_DURATION: Duration = Duration.ofMinutes(6)
    }

    init {
        pressureFlow =
            pressureApi.pressure(signInfo)
                .map { it.toPressure() }
                .repeatWhen { completions ->
                    completions.delay(REFRESH_INTERVAL.toMillis(), TimeUnit.MILLISECONDS, scheduler)
                }
                .retryWhen { errors ->
                    errors.delay(MIN_INTERVAL.toMillis(), TimeUnit.MILLISECONDS, scheduler)
                }
                .fallbackAfter(Pressure.Unavailable, TIMEOUT_DURATION, scheduler)
                .doOnNext { pressureSignal.accept(it) }
                .distinctUntilChanged()
    }

    fun getPressureFlow() = pressureFlow
}
