/*
 * Records every QueueZoneCountdownAction in the app's store through an extra middleware, and runs
 * the countdown listener between onStart and onStop. A StartCountDown set 64,999 ms ahead produces
 * ticks formatted as minutes and seconds as the main looper's clock advances. Once the leaving
 * time passes, it produces a StopCountdown.
 */
package unnamed

import android.os.Looper
import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.queuezone.sheet.timer.QueueZoneCountdownAction
import java.time.Duration
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The queue-zone leave countdown as Home's map starts it: ticks down to the leaving time, then stops. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BackendGroundApp::class)
class QueueZoneCountdownTest {

    private val store = (RuntimeEnvironment.getApplication() as GroundApp).store

    @Test
    fun theLeaveCountdownTicksWhileStartedAndEndsAtTheLeavingTime() {
        val seen = mutableListOf<QueueZoneCountdownAction>()
        // Added to the store's own middleware list, so it sees every countdown action.
        store.middlewares.items.add(TypedMiddleware(QueueZoneCountdownAction::class.java, object : Middleware<QueueZoneCountdownAction> {
            override fun handle(action: QueueZoneCountdownAction, state: ApplicationState): Boolean {
                seen += action
                return false
            }
        }))
        val listener = QueueZoneCountdownListener(QueueZoneCountdownMiddleware())
        listener.onStart()

        // 64,999 ms left shows as 1:04, so the seconds are cut rather than rounded, which would
        // give 1:05. One second later it reads 1:03.
        ActionDispatcher.dispatch(QueueZoneCountdownAction.StartCountDown(Instant.now().plusMillis(64_999)))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(listOf("1:04", "1:03"), seen.filterIsInstance<QueueZoneCountdownAction.CountdownTick>().map { it.left }.take(2))

        // Another 65 seconds carries the clock past the leaving time, and the last action is the
        // stop.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65))
        assertEquals(QueueZoneCountdownAction.StopCountdown, seen.last())
        listener.onStop()
    }
}
