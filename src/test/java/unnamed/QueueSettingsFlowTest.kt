/*
 * Runs the queue-zone sheet against a running MdtService and reads back what the stub backend
 * received. After sign-in and Home, the test starts the service the app asked for and enters a
 * zone with one disabled queue. It clicks that queue and polls the backend until the settings
 * message arrives. A second click on the now enabled queue opens a Leave/Stay dialog. Choosing
 * Stay sends nothing new, so the last message received is still the enabled one.
 */
package unnamed

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.CurrentScreenAction
import com.ixratia.groundio.architecture.queuezone.sheet.QueueZoneSheetAction
import com.ixratia.groundio.architecture.queuezone.socket.QueueAction
import com.ixratia.groundio.service.MdtService
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A queued driver turning a queue on in the queue-zone sheet: the new settings go to the server over the MDT socket. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BackendGroundApp::class)
class QueueSettingsFlowTest {

    private val app = RuntimeEnvironment.getApplication() as GroundApp
    private val backend = BackendGroundApp.backend

    /**
     * Returns d1's last change_settings message as JSON text without its cts field, so it compares
     * as a fixed string. It is null until one arrives.
     */
    private fun sent() = synchronized(backend.state) { backend.state.received["d1"]?.get("queue_action.change_settings")?.apply { remove("cts") }?.toString() }

    @Test
    fun aQueueTurnedOnInTheSheetIsSentAsTheQueueSettings() {
        signIn("d1")
        val activity = launchApp()
        ActionDispatcher.dispatch(CurrentScreenAction.StartHome())
        // Starts the MdtService the app requested, using the intent of its next started service.
        val service = Robolectric.buildService(MdtService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        ActionDispatcher.dispatch(QueueAction.Enter(QueueStatus("lhr", false, listOf(QueueStatus.Queue("taxi", false)))))

        ActionDispatcher.dispatch(QueueZoneSheetAction.QueueItemClicked(QueueZoneEnterViewModel(false, "taxi", "", "", false)))
        // The loop alternates between idling the main looper and sleeping the test thread, for at
        // most ten seconds.
        val until = System.currentTimeMillis() + 10_000
        while (sent() == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        assertEquals("""{"zone_id":"lhr","city_orders_enabled":false,"queues":[{"tag":"taxi","enabled":true}]}""", sent())

        // Turning it off again asks first, with both of the dialog's buttons; "Stay" keeps the queue as it was sent.
        ActionDispatcher.dispatch(QueueAction.Enter(QueueStatus("lhr", false, listOf(QueueStatus.Queue("taxi", true)))))
        // The view model now marks the queue as enabled, so the click asks before leaving.
        ActionDispatcher.dispatch(QueueZoneSheetAction.QueueItemClicked(QueueZoneEnterViewModel(true, "taxi", "", "", true)))
        shadowOf(Looper.getMainLooper()).idle()
        val leave = activity.findViewById<TextView>(R.id.popup_message_button)
        val stay = activity.findViewById<TextView>(R.id.popup_message_secondary_button)
        assertEquals(listOf("Leave", "Stay"), listOf(leave.text.toString(), stay.text.toString()))
        stay.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The dialog has closed after Stay.
        assertEquals(null, activity.findViewById<View>(R.id.popup_message_secondary_button))
        assertEquals("""{"zone_id":"lhr","city_orders_enabled":false,"queues":[{"tag":"taxi","enabled":true}]}""", sent())
        service.destroy()
    }
}
