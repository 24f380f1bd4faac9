/*
 * Runs the order chat middleware against users and channels created in the test, with the chat
 * interactor connected as user "driver". Each test builds a store on the current order screen
 * whose reducer logs every action and passes chat events through the chat reducer. It then
 * dispatches a UI or chat action and checks both the logged actions and what reached the channel.
 * The store is also the global dispatcher's store, so actions the middleware dispatches later land
 * in the same log. Asynchronous uploads and SDK tasks are awaited by idling the main looper or by
 * polling with a five second deadline.
 */
package unnamed

import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.CurrentScreenState
import com.ixratia.groundio.architecture.driver.DriverState
import com.ixratia.groundio.architecture.screens.currentorder.CurrentOrderModalState
import com.ixratia.groundio.architecture.screens.currentorder.CurrentOrderState
import com.ixratia.groundio.architecture.screens.mapsettings.MapSettingsState
import com.ixratia.groundio.event.ConnectionState
import com.sendbird.android.a2
import com.sendbird.android.g0
import com.sendbird.android.j0
import java.io.File
import java.time.Duration
import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrderChatMiddlewareTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * The "_dev" from the trailing lambda matches the suffix on every user and channel id below,
     * such as driver_dev for the user id "driver".
     */
    private val interactor = SendBirdChatInteractor(app, 1, "com.ixratia.groundio.camera", "app-1", ZoneId.of("UTC")) { "_dev" }
    /**
     * Every action the test store's reducer receives, including those the middleware dispatches
     * itself.
     */
    private val reduced = mutableListOf<Action>()

    /** The current order screen with the ride's chat open on its channel (unless not [loaded]), and the middleware as the app joins it. */
    private fun chatStore(rideId: String, loaded: Boolean = true): Pair<Store<ApplicationState>, j0> {
        interactor.userId = "driver"
        interactor.initSendBird()
        // The callback rethrows a failed connect result, so a failed connection fails the test
        // during setup.
        interactor.connect("token", false) { it.getOrThrow() }
        val rider = a2.L().ensureUser("rider_dev", "Ann")
        // The channel id puts the ride id between "rider_" and "_driver_dev", and both rider and
        // driver are members; the FCM token test relies on this form to tell this ride's channel
        // from another ride's.
        val channel = a2.L().ensureChannel("rider_${rideId}_driver_dev", listOf(rider, a2.L().user("driver_dev")))
        // When loaded is false, the chat starts offline and the order has no chat modal. The input
        // text is padded with spaces so the send test can see it trimmed.
        val chat = ChatState2(
            channel.F, if (loaded) ChannelState.Loaded(SendBirdChatInteractor.SendBirdChannel(channel)) else ChannelState.OFFLINE, ChatMode.Regular,
            emptyList(), InputState.Idle, emptyList(), false, " On my way "
        )
        val order = CurrentOrderState(Ride().copy(rideId = rideId, client = Customer(id = "rider")), CurrentOrderModalState.Chat().takeIf { loaded })
        val state = ApplicationState(
            CurrentScreenState.CurrentOrder(
                order, ConnectionState.CONNECTED, DriverState(), MapSettingsState(),
                ChatState(ChatConnectionState.Connected, true, chat)
            ),
            fcmState = PushTokenState("fcm")
        )
        // Stands in for the app's root reducer: the order screen's chat through the chat reducer.
        val store = Store(state, object : Reducer<Action, ApplicationState, ApplicationState> {
            override fun reduce(action: Action, state: ApplicationState, appState: ApplicationState): ApplicationState {
                reduced += action
                val screen = state.currentScreenState as CurrentScreenState.CurrentOrder
                // Non-chat actions are only logged. The cast above requires the current order
                // screen to stay current for the whole test.
                if (action !is ChatEvent) return state
                val chatState = CountrySelectionReducer.INSTANCE.reduce(action, screen.chatState, state) as ChatState
                return state.copy(currentScreenState = screen.copy(chatState = chatState))
            }
        })
        // Actions the middleware dispatches through the global dispatcher reach this store and
        // therefore this log.
        ActionDispatcher.store = store
        store.subscribe<Action>(OrderChatMiddleware(interactor, ChatMessageBuffer(), AudioPlayer(app)))
        return store to channel
    }

    @Test
    fun sendInputSendsTheTrimmedTextToTheRideChannel() {
        val (store, channel) = chatStore("ride8")

        store.dispatch(ChatUiAction.SendInput)

        // Trace: the input " On my way " is trimmed to "On my way" and queued as local id 1 with
        // Sending status. The success action then names the same id 1, and the channel, the shown
        // messages and the cleared input confirm the send.
        val unsent = reduced.filterIsInstance<ChatAction2.SendMessage>().single().message
        assertEquals(UnsentMessage(1, MessageStatus.Sending(), MessageContent.Text("On my way"), unsent.timeStamp), unsent)
        val sent = reduced.filterIsInstance<ChatAction2.SendMessageSuccess>().single()
        assertEquals(1L, sent.unsentMessageId)
        assertEquals(MessageContent.Text("On my way") to 1L, sent.message.content to sent.message.localId)
        assertEquals(listOf("On my way"), channel.messages().map { it.a() })
        val shown = store.state.chatState!!
        assertEquals(listOf(sent.message), shown.chatMessages)
        // After success the unsent entry is dropped and the input is emptied.
        assertEquals(emptyList<UnsentMessage>() to "", shown.unsentMessages to shown.inputText)
    }

    @Test
    fun aSelectedPhotoIsUploadedAndReplacesItsSendingEntry() {
        val (store, channel) = chatStore("ride9")
        val picked = File(app.cacheDir, "picked.jpeg")
        // A 40 by 20 JPEG, so that the sending entry's width and height can be checked.
        picked.outputStream().use { Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }

        store.dispatch(ChatUiAction.ImageSelected(Uri.fromFile(picked)))
        // The upload runs on the io scheduler and reports on the main thread.
        val deadline = System.currentTimeMillis() + 5000
        // Polls until a success is logged or five seconds pass, draining main-thread callbacks
        // each round; on timeout the single() below fails.
        while (reduced.none { it is ChatAction2.SendMessageSuccess } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val sending = reduced.filterIsInstance<ChatAction2.SendMessage>().single().message.content as MessageContent.Image
        assertEquals(40 to 20, sending.width to sending.height)
        val sent = reduced.filterIsInstance<ChatAction2.SendMessageSuccess>().single()
        // The uploaded entry becomes a file message that reuses the sending image's url and
        // carries the JPEG mime type.
        assertEquals(MessageContent.File(sending.url, "image/jpeg"), sent.message.content)
        assertEquals(listOf(sent.message), store.state.chatState!!.chatMessages)
        assertEquals(listOf("image/jpeg"), channel.messages().map { (it as g0).E })
    }

    @Test
    fun sendFcmTokenOpensTheRidesChannelOnlyAndHandsOnThePassengersMessages() {
        val (store, channel) = chatStore("ride10", loaded = false)
        val rider = a2.L().user("rider_dev")
        // A second channel for another ride with the same two members, which the driver must end
        // up leaving.
        val otherRide = a2.L().ensureChannel("rider_ride0_driver_dev", listOf(rider, a2.L().user("driver_dev")))
        // Sent before the token, so it reaches the chat as history, while "At the door" arrives
        // after the channel is open.
        channel.sendUserMessage(rider, "Where are you?")

        store.dispatch(ChatAction.SendFcmToken)
        shadowOf(Looper.getMainLooper()).idle()
        channel.sendUserMessage(rider, "At the door")
        shadowOf(Looper.getMainLooper()).idle()

        // The FCM token held in the application state is registered for driver_dev.
        assertEquals(setOf("fcm"), a2.L().pushTokens("driver_dev"))
        assertTrue(ChatAction.SetPassengerHaveChat(true) in reduced)
        val chat = store.state.chatState!!
        assertEquals(channel.F, (chat.channelState as ChannelState.Loaded).channel.id)
        // Newest first: the later message comes before the earlier one.
        assertEquals(
            listOf(MessageContent.Text("At the door"), MessageContent.Text("Where are you?")),
            chat.chatMessages.map { it.content }
        )
        // Leaving the other ride's channel and marking the messages read run on the SDK's task queue.
        val deadline = System.currentTimeMillis() + 5000
        // Polls for up to five seconds until the driver is gone from the other ride's channel.
        while (otherRide.e.containsKey("driver_dev") && System.currentTimeMillis() < deadline) Thread.sleep(20)
        // The driver is still a member of this ride's channel but no longer of the other one.
        assertEquals(true to false, ("driver_dev" in channel.e) to ("driver_dev" in otherRide.e))
    }

    @Test
    fun typingInTheInputShowsTheDriverTypingUntilTheInputRestsForTheTimeout() {
        val (store, channel) = chatStore("ride11")

        store.dispatch(ChatAction2.UpdateInput("On my"))
        // Read immediately after the dispatch, before any looper time passes.
        val typing = channel.isTyping("driver_dev")
        // Advancing the main looper by exactly the buffer's timeout lets the pending end of typing
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ChatMessageBuffer.TYPING_TIMEOUT_MS))

        assertEquals(true to false, typing to channel.isTyping("driver_dev"))
    }
}
