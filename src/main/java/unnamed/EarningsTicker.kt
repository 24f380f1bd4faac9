/*
 * Fires the listener at each Monday midnight in the device zone: nextWeek holds the coming
 * boundary, schedule posts tick for it, and tick tells the listener, moves nextWeek on one week
 * and posts again.
 */
package unnamed

import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.TemporalAdjusters

/**
 * Tells its listener each time a new ISO week begins (Monday 00:00, device zone), counting from
 * [from]; only between [start] and [stop].
 */
class EarningsTicker(private val from: Instant, private val listener: Listener) {

    interface Listener {
        fun onNewWeek()
    }

    private var nextWeek: Instant = weekAfter(from)

    private val tick = Runnable {
        listener.onNewWeek()
        nextWeek = weekAfter(nextWeek)
        schedule()
    }

    fun start() = schedule()

    fun stop() = MainHandler.removeCallbacks(tick)

    private fun schedule() {
        // A boundary already past gives a delay of 0, so missed weeks fire back to back, one per
        // tick, until nextWeek is ahead of now.
        val delay = Duration.between(Instant.now(), nextWeek).toMillis().coerceAtLeast(0)
        MainHandler.postDelayed(tick, delay)
    }

    private fun weekAfter(time: Instant): Instant {
        val zone = ZoneId.systemDefault()
        return LocalDate.ofInstant(time, zone)
            .with(TemporalAdjusters.next(java.time.DayOfWeek.MONDAY))
            .atStartOfDay(zone)
            .toInstant()
    }
}
