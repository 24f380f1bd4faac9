/*
 * Runs one driver–rider chat through SendBirdChatInteractor. The interactor is built with a lambda
 * returning "_dev", and the ids used with a2.L() carry that suffix. So user rider becomes
 * rider_dev, and the channel for rider, ride7 and driver is rider_ride7_driver_dev. After the
 * rider and channel are set up, the test checks user lookup, channel fetch, one message each way,
 * the history order and the seen callback, in that order.
 */
package unnamed

import android.app.Application
import com.sendbird.android.a2
import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SendBirdChatInteractorTest {

    private val interactor = SendBirdChatInteractor(
        RuntimeEnvironment.getApplication(), 1, "com.ixratia.groundio.camera", "app-1", ZoneId.of("UTC")
    ) { "_dev" }.apply { userId = "driver" }

    private val key = IChatInteractor.RideChatKey("rider", "ride7")

    @Test
    fun driverAndRiderExchangeMessagesInTheRideChannel() {
        interactor.initSendBird()
        // getOrThrow makes any failure throw from the callback. The asserts that follow read
        // variables these callbacks set.
        interactor.connect("token", false) { it.getOrThrow() }
        val rider = a2.L().ensureUser("rider_dev", "Ann")
        a2.L().ensureChannel("rider_ride7_driver_dev", listOf(rider, a2.L().user("driver_dev")))
        var passengerHasChat = false
        interactor.verifyUser("rider") { passengerHasChat = it.getOrThrow() }
        assertTrue(passengerHasChat)

        lateinit var channel: IChatInteractor.Channel
        interactor.fetchChannel(key) { channel = it.getOrThrow() }
        assertEquals("rider_ride7_driver_dev", channel.id)
        val received = mutableListOf<IChatInteractor.ReceivedMessage>()
        var seen = false
        interactor.addChannelListener(key, object : IChatInteractor.ChannelListener {
            override fun onMessageReceived(newMessage: IChatInteractor.ReceivedMessage, channel: IChatInteractor.Channel) {
                received += newMessage
            }

            override fun onChannelMembersChanged(isOtherUserInChannel: Boolean, channel: IChatInteractor.Channel) = Unit

            override fun onMessageSeen(messageId: Long, channel: IChatInteractor.Channel) {
                seen = true
            }
        })

        interactor.sendMessage("On my way", channel) { it.getOrThrow() }
        a2.L().channel(channel.id).sendUserMessage(rider, "Thanks")
        // The rider's message reaches the listener with the rider's display name Ann as its
        // sender.
        assertEquals(listOf("Ann" to MessageContent.Text("Thanks")), received.map { it.senderName to it.content })

        var history = emptyList<IChatInteractor.Message>()
        interactor.fetchMessages(channel) { history = it.getOrThrow() }
        // Unlike the other callbacks, this one is waited for before the history is read.
        awaitMain { history.isNotEmpty() }
        // The history comes newest first, so Thanks, sent last, is at index 0. history[1] being a
        // SentMessage marks On my way as the driver's own.
        assertEquals(listOf(MessageContent.Text("Thanks"), MessageContent.Text("On my way")), history.map { it.content })
        assertTrue(history[1] is IChatInteractor.SentMessage)

        // The reaction is added on the SDK's API thread; its handlers hear of it on the main thread.
        interactor.markAsRead(history[0], channel) {}
        // awaitMain lets the main-thread delivery of onMessageSeen happen before seen is checked.
        awaitMain { seen }
        assertTrue(seen)
    }
}
