/*
 * Drives a per-second countdown for the queue zone and turns its ticks into actions.
 * StartCountDown replaces any running timer with one that lasts until the action's deadline. Each
 * tick dispatches a "m:ss" string, and finishing dispatches StopCountdown, which comes back
 * through handle and clears the timer. stop also cancels the timer.
 */
package unnamed

import android.os.CountDownTimer
import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.queuezone.sheet.timer.QueueZoneCountdownAction
import java.time.Duration
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.concurrent.TimeUnit

class QueueZoneCountdownMiddleware : Middleware2<Action, State> {

    override fun start() = Unit

    override fun stop() {
        cancelTimer()
    }

    override fun handle(action: Action, state: State): Boolean {
        // The casts throw if another action or state type is routed here.
        action as QueueZoneCountdownAction
        state as ApplicationState
        when(action) {

            is QueueZoneCountdownAction.StartCountDown -> {

                val deadline = action.timestamp

                // Cancelling first keeps at most one timer running.
                cancelTimer()
                // The duration is measured from now to the deadline in milliseconds. For example,
                // a deadline 90 s ahead starts a 90 000 ms timer ticking every second.
                timer = CountdownTimerImpl(Instant.now().until(deadline, ChronoUnit.MILLIS)).also { it.start() }
            }

            is QueueZoneCountdownAction.StopCountdown -> {
                cancelTimer()
            }

            else -> {
                // Other countdown actions are left unhandled and return false, while handled ones
                // return true.
                return false
            }

        }

        return true
    }

    /**
     * The running timer, or null when none is active.
     */
    private var timer: CountDownTimer? = null

    private fun cancelTimer() {
        timer?.cancel()
        timer = null
    }

    private inner class CountdownTimerImpl(millisInFuture: Long) : CountDownTimer(millisInFuture, TICK_INTERVAL.toMillis()) {

        override fun onFinish() {
            ActionDispatcher.dispatch(QueueZoneCountdownAction.StopCountdown)
        }

        override fun onTick(millisUntilFinished: Long) {
            // Minutes and seconds are each taken modulo 60. For example, 125 000 ms gives "2:05",
            // and 3 700 000 ms gives "1:40" because whole hours are dropped.
            val mins = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1)
            val secs = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1)
            ActionDispatcher.dispatch(
                QueueZoneCountdownAction.CountdownTick("$mins:${if (secs <= 9) "0$secs" else secs.toString()}")
            )
        }
    }

    companion object {

        private val TICK_INTERVAL = Duration.ofSeconds(1)
    }
}
