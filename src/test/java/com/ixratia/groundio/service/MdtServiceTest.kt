/*
 * Runs MdtService end to end for a signed-in driver. A middleware added to the store records every
 * MessageReceived action. Setting up the activity records a service start, and Robolectric builds
 * the service from that intent. The fake backend then sends a ride offer, and awaitMessages polls
 * the main looper until enough messages have arrived. A RideEventMessageSender accept must then
 * bring back a ride.set with status accepted. A journey log entry written beforehand must come
 * through all of this socket traffic unchanged.
 */
package com.ixratia.groundio.service

import android.os.Looper
import com.google.gson.JsonParser
import com.ixratia.groundio.android.SingleScreenActivity
import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.websocket.MdtMessage
import com.ixratia.groundio.architecture.websocket.WebSocketAction
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.signIn
import unnamed.AppServices
import unnamed.BackendGroundApp
import unnamed.RideEventMessageSender
import unnamed.RideStatus
import unnamed.GroundApp
import unnamed.Middleware
import unnamed.TypedMiddleware

/** The MDT service as the app starts it, with a driver signed in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BackendGroundApp::class)
class MdtServiceTest {

    private val app = RuntimeEnvironment.getApplication() as GroundApp

    @Test
    fun aRideOfferSentByTheSocketReachesTheStoreAndTheAcceptGoesBack() {
        signIn("d1")
        // Written before the service runs, so the final assertion can show that the socket's
        // messages left the driver's journey log alone.
        AppServices.storage().edit().putString("journey_0", "Began(r8)").commit()
        val received = mutableListOf<MdtMessage>()
        // Appends each received MdtMessage in arrival order, so the test can index the list and
        // count it.
        app.store.middlewares.items.add(TypedMiddleware(WebSocketAction.MessageReceived::class.java,
            object : Middleware<WebSocketAction.MessageReceived> {
                override fun handle(action: WebSocketAction.MessageReceived, state: ApplicationState): Boolean {
                    received += action.message
                    return false
                }
            }))

        // The single activity's start starts the service; Robolectric runs the intent it was started with.
        Robolectric.buildActivity(SingleScreenActivity::class.java).setup()
        // nextStartedService is the intent recorded when the activity started the service;
        // startCommand passes flags 0 and start id 1.
        val service = Robolectric.buildService(MdtService::class.java, shadowOf(app).nextStartedService)
            .create().startCommand(0, 1)
        // The offer's payload carries rideId r9, which the test expects to find in the message the
        // socket delivers.
        BackendGroundApp.backend.offerRide("d1", JsonParser.parseString("""{"rideId":"r9"}""").asJsonObject)

        // awaitMessages gives up silently after its deadline, so a missing offer fails here at
        // first() or at the cast.
        awaitMessages(received, 1)
        val offer = received.first() as MdtMessage.Message
        // Pairing the name with the payload's rideId checks both in one assertion; a missing
        // payload or rideId shows up as null.
        assertEquals("ride.offer" to "r9", offer.name to offer.payload?.get("rideId")?.asString)

        // The driver's accept goes out through the store as SendMessage; the server moves the ride on.
        RideEventMessageSender("r9", RideStatus.ACCEPT, Instant.now())
        // Waits for three messages in all, counting the offer, because the reply to the accept is
        // expected among the later ones.
        awaitMessages(received, 3)
        // Only MdtMessage.Message entries are searched, and the last of them must be the ride.set.
        val set = received.filterIsInstance<MdtMessage.Message>().last()
        assertEquals("ride.set" to "accepted", set.name to set.payload?.get("status")?.asString)
        // The socket's messages leave the driver's journey log in place.
        assertEquals("Began(r8)", AppServices.storage().getString("journey_0", null))
        // Ends the service built above, so its work does not outlive the test.
        service.destroy()
    }

    /**
     * Polls for up to 10 seconds and returns whether or not count is reached; the caller's
     * assertions report any shortfall.
     */
    private fun awaitMessages(received: List<MdtMessage>, count: Int) {
        val deadline = System.currentTimeMillis() + 10_000
        while (received.size < count && System.currentTimeMillis() < deadline) {
            // Running the main looper's queued work on each round lets store dispatches posted
            // from other threads reach the recording middleware.
            shadowOf(Looper.getMainLooper()).idle()
            // A 20 ms pause between rounds leaves time for the socket's own threads to deliver.
            Thread.sleep(20)
        }
    }
}
