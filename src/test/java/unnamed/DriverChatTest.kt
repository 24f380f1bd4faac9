/*
 * Checks when the driver chat opens. A ride on the order screen, a reconnection as the app comes
 * to the foreground, and then the driver's data loaded together open it; the driver's data alone
 * does not. reconnectOnTheOrderScreen signs in, stores a push token, starts Home, sets an accepted
 * ride r1 and resumes an activity, which moves the connection out of Initial. The tests then
 * dispatch DriverStateAction.Done and inspect the chat user, the ride's channel and the store's
 * chatState. All steps share the application's one store, so the order of dispatches is part of
 * each setup.
 */
package unnamed

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.ixratia.groundio.architecture.CurrentScreenAction
import com.ixratia.groundio.architecture.driver.DriverStateAction
import com.ixratia.groundio.architecture.screens.home.rideoffer.RideOfferAction
import com.sendbird.android.a2
import com.sendbird.android.i2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BackendGroundApp::class)
class DriverChatTest {

    /**
     * The application's store, read once per test instance; every dispatch and assertion below
     * goes through it.
     */
    private val store = (RuntimeEnvironment.getApplication() as GroundApp).store

    /** On the order screen of ride r1 (passenger "rider"), the chat service reconnects as the app comes to the foreground. */
    private fun reconnectOnTheOrderScreen() {
        // Signed in as d1: Home loads its driver, and a refused load would end on onboarding.
        signIn("d1")
        // This token is dispatched before the driver loads, so the first test can look for it
        // among the chat user's push tokens.
        store.dispatch(FcmAction.NewToken("fcm1"))
        store.dispatch(CurrentScreenAction.StartHome())
        // The ride and client ids set here are the ones the third test builds the channel name
        // from.
        store.dispatch(RideOfferAction.DoRideSet(Ride().copy(rideId = "r1", status = RideStatus2.ACCEPTED, client = Customer(id = "rider"))))
        i2.LPT4.F.C(true, null)
        // Nothing has connected before the resume, so the state is still Initial; the resume on
        // the next line is what starts the reconnection.
        assertEquals(ChatConnectionState.Initial, store.state.connectionState)
        // The activity is built without setup, so it is never created; only the instance is passed
        // to mark the app as resumed.
        a2.L().D.onActivityResumed(Robolectric.buildActivity(AppCompatActivity::class.java).get())
    }

    @Test
    fun theChatReconnectingOnTheOrderScreenOpensTheDriverChat() {
        reconnectOnTheOrderScreen()
        // Either state is accepted because the connection may or may not have completed by the
        // time this runs.
        assertTrue(store.state.connectionState in listOf(ChatConnectionState.Connecting, ChatConnectionState.Connected))

        // Loading the driver is the step that opens the chat once a connection is under way.
        store.dispatch(DriverStateAction.Done(Driver(id = "d1")))
        // The driver chat opened: the driver is the chat's user, connected with the app's push token.
        val user = a2.L().currentUser().F
        // The user id is the driver id plus an underscore and more, so only that prefix is
        // checked.
        assertTrue(user.startsWith("d1_") && "fcm1" in a2.L().pushTokens(user))
    }

    @Test
    fun withoutAConnectionTheDriversDataOpensNoDriverChat() {
        // No sign-in and no resume here, so the connection stays Initial throughout.
        store.dispatch(CurrentScreenAction.StartHome())
        store.dispatch(RideOfferAction.DoRideSet(Ride().copy(rideId = "r1", status = RideStatus2.ACCEPTED, client = Customer(id = "rider"))))
        i2.LPT4.F.C(true, null)

        store.dispatch(DriverStateAction.Done(Driver(id = "d1")))
        assertEquals(ChatConnectionState.Initial, store.state.connectionState)
        // The driver's data alone created no chat user.
        assertNull(a2.L().currentUser())
    }

    @Test
    fun theOrderChatShowsTheHistoryAndThePassengersMessageReadAndSendsTheDriversText() {
        reconnectOnTheOrderScreen()
        store.dispatch(DriverStateAction.Done(Driver(id = "d1")))
        // The passenger's side: its user and the ride's channel with the driver, and a first message.
        val suffix = a2.L().currentUser().F.removePrefix("d1")
        val rider = a2.L().ensureUser("rider$suffix", "Ann")
        // The channel id joins the passenger, ride and driver ids with that suffix: the name
        // expected for the chat of ride r1.
        val channel = a2.L().ensureChannel("rider_r1_d1$suffix", listOf(rider, a2.L().user("d1$suffix")))
        // This message exists before the chat opens, so it has to arrive as history.
        channel.sendUserMessage(rider, "Hello")

        store.dispatch(ChatUiAction.OpenChat)
        // Sent after the chat is open, this one comes as a live message; idling the main looper
        // delivers it to the store.
        channel.sendUserMessage(rider, "Are you close?")
        shadowOf(Looper.getMainLooper()).idle()
        // Sorting by text length makes the check independent of arrival order: "Hello" (5
        // characters) sorts before "Are you close?" (14).
        assertEquals(listOf(MessageContent.Text("Hello"), MessageContent.Text("Are you close?")),
            store.state.chatState!!.chatMessages.filterIsInstance<ChatMessage.Incoming>().map { it.content }.sortedBy { (it as MessageContent.Text).text.length })

        // The open chat reads them (on the chat service's thread): both show as read.
        val incoming = { store.state.chatState!!.chatMessages.filterIsInstance<ChatMessage.Incoming>() }
        // The read marks arrive from another thread, so this loop polls for up to five seconds and
        // idles the main looper on each pass, letting posted updates reach the store.
        val deadline = System.currentTimeMillis() + 5000
        while (incoming().any { it.status != IncomingStatus.Read } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(listOf(IncomingStatus.Read, IncomingStatus.Read),
            store.state.chatState!!.chatMessages.filterIsInstance<ChatMessage.Incoming>().map { it.status })

        // The input has a trailing space, and the check below expects it trimmed: "On my way " is
        // sent as "On my way", from the driver's suffixed user.
        store.dispatch(ChatAction2.UpdateInput("On my way "))
        store.dispatch(ChatUiAction.SendInput)
        assertEquals("On my way" to "d1$suffix", channel.messages().last().let { it.a() to it.c().F })
    }
}
