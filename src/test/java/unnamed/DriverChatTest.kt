package unnamed

import androidx.appcompat.app.AppCompatActivity
import com.ixratia.groundio.architecture.CurrentScreenAction
import com.ixratia.groundio.architecture.driver.DriverStateAction
import com.ixratia.groundio.architecture.screens.home.rideoffer.RideOfferAction
import com.sendbird.android.a2
import com.sendbird.android.i2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BackendGroundApp::class)
class DriverChatTest {

    private val store = (RuntimeEnvironment.getApplication() as GroundApp).store

    @Test
    fun theChatReconnectingOnTheOrderScreenOpensTheDriverChat() {
        store.dispatch(FcmAction.NewToken("fcm1"))
        store.dispatch(CurrentScreenAction.StartHome())
        store.dispatch(RideOfferAction.DoRideSet(Ride().copy(rideId = "r1", status = RideStatus2.ACCEPTED, client = Customer(id = "rider"))))
        i2.LPT4.F.C(true, null)
        assertEquals(ChatConnectionState.Initial, store.state.connectionState)

        // The app comes back to the foreground: the chat service starts reconnecting.
        a2.L().D.onActivityResumed(Robolectric.buildActivity(AppCompatActivity::class.java).get())
        assertTrue(store.state.connectionState in listOf(ChatConnectionState.Connecting, ChatConnectionState.Connected))

        store.dispatch(DriverStateAction.Done(Driver(id = "d1")))
        assertEquals(ChatConnectionState.Connected, store.state.connectionState)
        assertTrue(a2.L().currentUser().F.startsWith("d1_"))
    }
}
