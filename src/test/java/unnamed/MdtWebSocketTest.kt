/*
 * Runs MdtWebSocket against the backend's socket and checks the order of listener reports across a
 * message, a dropped server, a reconnect, a refused token and a disconnect. Reports queues each
 * callback as a string, and next() waits up to 10 seconds for the next one, so each assertion
 * checks one event in order. The connection receives lambdas for the URL and token, so reassigning
 * url and token between attempts changes what the next attempt uses.
 */
package unnamed

import com.google.gson.JsonParser
import com.ixratia.groundio.architecture.websocket.MdtMessage
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import stubs.Backend

/** The MDT client's own rules against the backend stand-in's socket. */
class MdtWebSocketTest {

    /** Records the client's reports in order; takes error codes as [takesErrors] says. */
    private class Reports(val takesErrors: Boolean) : MdtConnection.MdtListener {
        /**
         * A blocking queue, because OkHttp delivers socket callbacks on its own threads while the
         * test thread waits here.
         */
        val seen = LinkedBlockingQueue<String>()
        override fun onConnected() { seen += "connected" }
        override fun onDisconnected() { seen += "disconnected" }
        override fun onReconnecting() { seen += "reconnecting" }
        /**
         * Its return value says whether the listener takes the error; with true, a 401 is followed
         * only by disconnected.
         */
        override fun onError(errorCode: Int): Boolean { seen += "error $errorCode"; return takesErrors }
        override fun onRetry(retryCount: Int) { seen += "retry $retryCount" }
        /**
         * Each message is expected to be a Message; any other kind throws in the cast.
         */
        override fun onMessage(message: MdtMessage) { seen += "message ${(message as MdtMessage.Message).name}" }
        fun next(): String? = seen.poll(10, TimeUnit.SECONDS)
    }

    /**
     * issueToken returns a JSON object whose "token" field holds the signed token.
     */
    private fun token(backend: Backend) = backend.issueToken("d1").get("token").asString

    /**
     * The MDT address comes from the "hosts" object of the backend's host config.
     */
    private fun mdtUrl(backend: Backend) =
        JsonParser.parseString(backend.hostConfig()).asJsonObject.getAsJsonObject("hosts").get("MDT").asString

    @Test
    fun afterTheSocketDropsItReportsRetriesAndReconnects() {
        // These are vars because the lambdas read the current values on each attempt.
        var backend = Backend().start()
        var url = mdtUrl(backend)
        var token = token(backend)
        val reports = Reports(takesErrors = true)
        val connection = MdtWebSocket(OkHttpClient(), { url }, { token }, reports)
        connection.connect()
        assertEquals("connected", reports.next())
        backend.offerRide("d1", JsonParser.parseString("""{"rideId":"r1"}""").asJsonObject)
        assertEquals("message ride.offer", reports.next())

        backend.shutdown()
        // After the server stops, the client reports reconnecting and then its first retry,
        // numbered 1.
        assertEquals("reconnecting", reports.next())
        assertEquals("retry 1", reports.next())
        // Each attempt asks for the host and token again: another server, with the driver signed in.
        backend = Backend().start()
        url = mdtUrl(backend)
        token = token(backend)
        // The retry reaches the new server with a fresh token for "d1".
        assertEquals("connected", reports.next())

        connection.disconnect()
        assertEquals("disconnected", reports.next())
        // After an explicit disconnect, no further report arrives within 300 ms.
        assertNull(reports.seen.poll(300, TimeUnit.MILLISECONDS))
        backend.shutdown()
    }

    @Test
    fun aRefusedSignInThatTheListenerTakesEndsTheConnection() {
        val backend = Backend().start()
        val reports = Reports(takesErrors = true)
        MdtWebSocket(OkHttpClient(), { mdtUrl(backend) }, { "not-a-token" }, reports).connect()
        // The backend answers a bad token with error code 401.
        assertEquals("error 401", reports.next())
        assertEquals("disconnected", reports.next())
        // Once the listener has taken the error, no retry arrives within 1.5 seconds.
        assertNull(reports.seen.poll(1500, TimeUnit.MILLISECONDS))
        backend.shutdown()
    }
}
