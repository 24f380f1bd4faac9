package unnamed

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import java.time.Duration
import java.util.concurrent.TimeUnit

/** Emits [fallback] whenever [timeout] passes with no value from this stream (at its start too), and each value as it comes. */
fun <T : Any> Observable<T>.fallbackAfter(fallback: T, timeout: Duration, scheduler: Scheduler): Observable<T> =
    publish { values ->
        values.map { Observable.just(it) }.startWithItem(Observable.empty())
            .switchMap { it.concatWith(Observable.timer(timeout.toMillis(), TimeUnit.MILLISECONDS, scheduler).map { fallback }) }
    }
