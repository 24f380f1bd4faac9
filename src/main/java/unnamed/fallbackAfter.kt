package unnamed

import java.time.Duration
import java.util.concurrent.TimeUnit

/** Emits [fallback] whenever [timeout] passes with no value from this stream (at its start too), and each value as it comes. */
fun <T : Any> gq2<T>.fallbackAfter(fallback: T, timeout: Duration, scheduler: Scheduler2): gq2<T> =
    publish { values ->
        values.map { gq2.just(it) }.startWithItem(gq2.empty())
            .switchMap { it.concatWith(gq2.timer(timeout.toMillis(), TimeUnit.MILLISECONDS, scheduler).map { fallback }) }
    }
