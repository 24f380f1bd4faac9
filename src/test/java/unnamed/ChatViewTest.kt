/*
 * Runs the current order's chat in the whole app against the chat service. Each test signs d1 in,
 * sets an accepted ride with passenger Ann, and opens the ride's channel as the passenger. It then
 * acts through views and checks both the screen and the channel. The tests cover incoming
 * messages, typing, pictures from the gallery and camera, the details modal's chat button, and a
 * failed reconnect. Waits go through awaitMain, because the chat's answers reach the views only
 * while the main looper runs.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixratia.groundio.R
import com.ixratia.groundio.android.SingleScreenActivity
import com.ixratia.groundio.architecture.CurrentScreenAction
import com.ixratia.groundio.architecture.driver.DriverStateAction
import com.ixratia.groundio.architecture.screens.currentorder.CurrentOrderModalState
import com.ixratia.groundio.architecture.screens.currentorder.details.DetailsModalState
import com.ixratia.groundio.architecture.screens.home.rideoffer.RideOfferAction
import com.ixratia.groundio.design.WheelyPassengerListItem
import com.sendbird.android.a2
import com.sendbird.android.i2
import com.sendbird.android.j0
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The order chat with the passenger, over the current order, against the chat service stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BackendGroundApp::class)
class ChatViewTest {

    private val store = GroundApp.instance.store
    /**
     * Set by onTheOrder, which every test calls first.
     */
    private lateinit var activity: SingleScreenActivity

    /** On a ride of its own (the chat service outlives a test) with passenger Ann, the driver d1's chat connected; the passenger's side of the ride's channel. */
    private fun onTheOrder(rideId: String): Pair<com.sendbird.android.User, j0> {
        // Signed in as d1: Home loads its driver, and a refused load would end on onboarding.
        signIn("d1")
        activity = launchApp()
        store.dispatch(FcmAction.NewToken("fcm1"))
        store.dispatch(CurrentScreenAction.StartHome())
        // The ride is set directly as accepted, with client rider named Ann, so the order screen
        // exists without any offer.
        store.dispatch(RideOfferAction.DoRideSet(Ride().copy(rideId = rideId, status = RideStatus2.ACCEPTED, client = Customer(id = "rider", name = "Ann"))))
        i2.LPT4.F.C(true, null)
        a2.L().D.onActivityResumed(activity)
        store.dispatch(DriverStateAction.Done(Driver(id = "d1")))
        // The part after "d1" is reused on the rider's id and in the channel name, so both carry
        // the same suffix as the driver's own.
        val suffix = a2.L().currentUser().F.removePrefix("d1")
        val rider = a2.L().ensureUser("rider$suffix", "Ann")
        // The channel name joins rider, ride id and driver. Giving each test its own ride id keeps
        // the channels apart, since the service keeps them between tests.
        return rider to a2.L().ensureChannel("rider_${rideId}_d1$suffix", listOf(rider, a2.L().user("d1$suffix")))
    }

    /**
     * Null while no chat is shown in the dialog content.
     */
    private fun chat(): View? = activity.findViewById<ViewGroup>(R.id.mdt_dialog_content).findViewById(R.id.chat_parent)

    /**
     * False when the chat or its list is absent. Otherwise it looks at the list's current children
     * for an incoming or outgoing text equal to text.
     */
    private fun shown(text: String) = chat()?.findViewById<View>(R.id.chat_items)?.let { list ->
        (list as ViewGroup).let { (0 until it.childCount).map { i -> it.getChildAt(i) } }
            .any { it.findViewById<TextView>(R.id.chat_incoming_message_text)?.text?.toString() == text || it.findViewById<TextView>(R.id.chat_outgoing_message_text)?.text?.toString() == text }
    } ?: false

    @Test
    fun thePassengersMessageOpensTheChatWhereTheDriverAnswers() {
        val (rider, channel) = onTheOrder("c1")
        // Sent as the passenger, so it arrives in the driver's chat as incoming.
        channel.sendUserMessage(rider, "Hello")
        awaitMain { shown("Hello") }
        assertTrue(shown("Hello"))

        // An empty input sends nothing: the send button stays off until there is text.
        val send = chat()!!.findViewById<View>(R.id.chat_send)
        assertFalse(send.isEnabled)
        chat()!!.findViewById<TextView>(R.id.chat_input).text = "On my way"
        awaitMain { send.isEnabled }
        send.performClick()
        awaitMain { shown("On my way") }
        // The text reached the channel, not only the screen.
        assertEquals("On my way", channel.messages().last().a())
        assertTrue(shown("On my way"))
    }

    @Test
    fun thePassengersPictureShowsFullSizeUntilBack() {
        val (rider, channel) = onTheOrder("c2")
        channel.sendFileMessage(rider, "https://files.example/p1.jpg", "image/jpeg")
        awaitMain { chat()?.findViewById<View>(R.id.chat_incoming_picture) != null }
        assertTrue(chat()!!.findViewById<View>(R.id.chat_incoming_picture) != null)
        // Tapped, it shows full size until back.
        (chat()!!.findViewById<View>(R.id.chat_incoming_picture).parent.parent as View).performClick()
        // Waits for the full-size image that the tap on the picture's grandparent view opens.
        awaitMain { activity.findViewById<View>(R.id.camera_screen_image) != null }
        activity.findViewById<View>(R.id.camera_screen_back).performClick()
        // Back from the full-size view returns the modal to the plain chat.
        assertEquals(CurrentOrderModalState.Chat(), store.state.currentOrderModal)
    }

    @Test
    fun theChatButtonOfTheOrderDetailsOpensTheChatThere() {
        val (rider, channel) = onTheOrder("c7")
        channel.sendUserMessage(rider, "Hello")
        awaitMain { shown("Hello") }
        // Back closes the chat and leaves the order screen, whose details button opens the details
        // modal.
        activity.onBackPressed()
        activity.findViewById<View>(R.id.current_order_details_button).performClick()
        awaitMain { activity.findViewById<WheelyPassengerListItem>(R.id.order_details_client)?.chatButton?.isShown == true }
        activity.findViewById<WheelyPassengerListItem>(R.id.order_details_client).chatButton.performClick()
        awaitMain { shown("Hello") }
        assertTrue(shown("Hello"))
        // Opened from details, the chat lives inside the details modal state.
        assertEquals(CurrentOrderModalState.Details(DetailsModalState.Chat()), store.state.currentOrderModal)
    }

    @Test
    fun theOpenChatReadsTheMessagesShowsTypingSendsAPictureAndReopensAfterBack() {
        val (rider, channel) = onTheOrder("c6")
        channel.sendUserMessage(rider, "Hi, I'm by the blue door")
        awaitMain { shown("Hi, I'm by the blue door") }
        channel.sendUserMessage(rider, "Are you close?")
        // Reads the store each time it is called, so the wait below sees new messages and status
        // changes.
        val incoming = { store.state.chatState!!.chatMessages.filterIsInstance<ChatMessage.Incoming>() }
        // With the chat open, both incoming messages must end marked Read.
        awaitMain { incoming().size == 2 && incoming().all { it.status == IncomingStatus.Read } }
        assertEquals(listOf(IncomingStatus.Read, IncomingStatus.Read), incoming().map { it.status })
        assertTrue(channel.messages().last().k.any { it.a == "seen" })

        // The passenger types: the poll shows it within its 20 s.
        channel.startTyping(rider)
        // Gives the text only while the typing status view is shown, and null otherwise.
        val typing = { chat()?.findViewById<TextView>(R.id.chat_incoming_typing_status)?.takeIf { it.isShown }?.text?.toString() }
        awaitMain(25) { typing() != null }
        assertEquals(activity.getString(R.string.chat_typing, "Ann"), typing())

        chat()!!.findViewById<View>(R.id.chat_attach).performClick()
        // The attach button opens an action sheet. Its primary button starts an activity for a
        // result, which is answered below with a file URI.
        awaitMain { activity.findViewById<View>(R.id.action_sheet_primary_button) != null }
        activity.findViewById<View>(R.id.action_sheet_primary_button).performClick()
        val picked = java.io.File(activity.cacheDir, "picked.jpg")
        picked.outputStream().use { Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        val sent = { channel.messages().last().let { it is com.sendbird.android.g0 && it.c().F.startsWith("d1") } }
        // Waits until the check on the channel's last message holds and the chat shows an outgoing
        // picture.
        awaitMain { sent() && chat()?.findViewById<View>(R.id.chat_outgoing_picture) != null }
        assertTrue(sent())

        activity.onBackPressed()
        awaitMain { chat() == null }
        assertEquals(null, chat())
        channel.sendUserMessage(rider, "I'm here")
        // shown needs the chat on screen, so this passes only if the new message reopens the chat
        // after back.
        awaitMain { shown("I'm here") }
        assertTrue(shown("I'm here"))
    }

    @Test
    fun theDriverSendsAPhotoFromTheCameraOnceItsPermissionIsGranted() {
        val (_, channel) = onTheOrder("c5")
        // The current order's default handler opens its chat, as the wait below expects.
        store.dispatch(com.ixratia.groundio.architecture.screens.currentorder.CurrentOrderAction.DefaultHandler)
        awaitMain { chat() != null }
        // Granted up front, so the app's permission request comes back granted.
        shadowOf(activity.application).grantPermissions(android.Manifest.permission.CAMERA)
        // Gives the capture intent an activity to resolve to, so the app can start it.
        shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE),
            android.content.pm.ResolveInfo().apply { activityInfo = android.content.pm.ActivityInfo().apply { packageName = "camera"; name = "camera.Take" } })
        val capture = { shadowOf(activity).peekNextStartedActivityForResult()?.intent?.action == android.provider.MediaStore.ACTION_IMAGE_CAPTURE }
        // Taps attach, waits for the sheet's special button, taps it, then waits on done.
        val takePhoto = { done: () -> Boolean ->
            chat()!!.findViewById<View>(R.id.chat_attach).performClick()
            awaitMain { activity.findViewById<View>(R.id.action_sheet_special_button)?.isShown == true }
            activity.findViewById<View>(R.id.action_sheet_special_button).performClick()
            awaitMain(done = done)
        }
        // The first tap asks for the camera permission, which is granted; the next opens the camera.
        takePhoto { store.state.permissionState.camera == PermissionState2.Granted }
        assertFalse(capture())
        takePhoto(capture)
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, started.intent.action)
        // The photo is written where CameraFiles puts the camera's output, and the result carries
        // no data, so the app must read that file.
        CameraFiles.getOutputFile(activity).outputStream().use { Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null)
        // Uses lastOrNull because nothing was sent earlier in this test, so the channel may still
        // be empty.
        val sent = { channel.messages().lastOrNull().let { it is com.sendbird.android.g0 && it.c().F.startsWith("d1") } }
        awaitMain(done = sent)
        assertTrue(sent())
    }

    @Test
    fun aChatThatCannotReconnectOffersTryAgainWhichReconnects() {
        onTheOrder("c3")
        store.dispatch(com.ixratia.groundio.architecture.screens.currentorder.CurrentOrderAction.DefaultHandler)
        awaitMain { chat() != null }
        // The chat service's reconnect fails: its connection stays closed.
        i2.LPT4.F.C(false, null)
        i2.LPT4.F.e.values.forEach { it.V() }
        awaitMain { chat()!!.findViewById<View>(R.id.chat_loading_failed_group).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, chat()!!.findViewById<View>(R.id.chat_loading_failed_group).visibility)
        assertEquals(ChatConnectionState.Disconnected, store.state.connectionState)
        // Try again is expected to reconnect despite the failure above, returning the store to
        // Connected.
        chat()!!.findViewById<View>(R.id.chat_try_again).performClick()
        awaitMain { store.state.connectionState == ChatConnectionState.Connected }
        assertEquals(View.GONE, chat()!!.findViewById<View>(R.id.chat_loading_failed_group).visibility)
    }
}
