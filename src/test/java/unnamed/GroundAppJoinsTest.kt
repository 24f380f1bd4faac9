/*
 * Checks that GroundApp connects its store to the platform: a push message turns into a posted
 * notification, notification actions post and cancel through NotificationManager, and the support
 * action reaches ride support with the driver's phone. The init block puts the store on Home with
 * driver d7 before each test. JUnit builds a new instance for every test, so each test starts from
 * that state.
 */
package unnamed

import android.app.NotificationManager
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.ixratia.groundio.architecture.CurrentScreenAction
import com.ixratia.groundio.architecture.driver.DriverState
import com.ixratia.groundio.architecture.notification.NotificationAction
import com.ixratia.groundio.architecture.screens.currentorder.CurrentOrderAction
import com.ixratia.groundio.push.fcm.FcmMessagingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** What GroundApp joins to its store, with a driver signed in as sign-in leaves the app. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BackendGroundApp::class)
class GroundAppJoinsTest {

    private val app = RuntimeEnvironment.getApplication() as GroundApp
    /**
     * Shadow of the system NotificationManager, which records what was posted so tests can read it
     * back by id or as a list.
     */
    private val shown = shadowOf(app.getSystemService(NotificationManager::class.java))

    init {
        // The support phone set here is the value the ride-support test expects to see forwarded.
        app.store.dispatch(CurrentScreenAction.StartHome(driverState = DriverState(Driver(id = "d7", support_phone = "+4420"))))
    }

    @Test
    fun aPushMessageReachesItsHandler() {
        // create().get() runs onCreate and returns the service without a start command, which is
        // enough to call onMessageReceived directly.
        val service = Robolectric.buildService(FcmMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("title", "Shift"); putString("body", "starts") }))
        // Idling the main looper runs anything the handler posted to the main thread, so the
        // notification exists before it is read.
        shadowOf(app.mainLooper).idle()
        // single() also fails the test if more than one notification was posted.
        assertEquals("Shift", shown.allNotifications.single().extras.getString("android.title"))
    }

    @Test
    fun showNotificationPostsOneThatOpensItsScreenAndHideRemovesIt() {
        // 40 is the notification id: getNotification reads it back below and HideNotifications
        // cancels it by the same id.
        app.store.dispatch(NotificationAction.ShowNotification(0, "Ann", "hi", NotificationAction.OpenScreen.PassengerChat("c1"), 40, true))
        val posted = shown.getNotification(40)
        assertEquals("hi", posted.extras.getString("android.text"))
        // savedIntent is the Intent wrapped inside the notification's PendingIntent, which is what
        // a tap would start.
        val opens = shadowOf(posted.contentIntent).savedIntent
        assertEquals("com.ixratia.groundio.android.SingleScreenActivity", opens.component!!.className)
        // The PassengerChat target is carried as open_screen 1; a missing extra would read as the
        // -1 default and fail.
        assertEquals(1, opens.getIntExtra("open_screen", -1))
        assertTrue(opens.getBooleanExtra("open_from_notification", false))
        app.store.dispatch(NotificationAction.HideNotifications(listOf(40)))
        assertTrue(shown.allNotifications.isEmpty())
    }

    @Test
    fun openSupportOpensRideSupportWithTheDriversPhone() {
        val seen = mutableListOf<Action>()
        // The subscriber is registered only for OpenRideSupport, so seen collects just those
        // actions; handle records each one and returns false.
        app.store.subscribe<CurrentOrderAction.OpenRideSupport>(object : Middleware2<Action, State> {
            override fun handle(action: Action, state: State) = seen.add(action).let { false }
        })
        app.store.dispatch(CurrentOrderAction.OpenSupport)
        // OpenSupport itself carries no phone; the OpenRideSupport that follows takes it from the
        // driver that init put in the state.
        assertEquals(listOf(CurrentOrderAction.OpenRideSupport("+4420")), seen)
    }
}
