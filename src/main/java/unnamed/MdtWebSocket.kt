/*
 * The socket, wanted and retryCount are guarded by the instance lock, because OkHttp callbacks
 * arrive on its own threads and retries run on a single scheduled thread. connect marks the link
 * as wanted and opens a socket. Losing the socket schedules a retry, which reopens only if the
 * link is still wanted and no socket exists. disconnect clears wanted first, so pending retries
 * and late callbacks then do nothing.
 */
package unnamed

import com.google.gson.JsonParser
import com.ixratia.groundio.architecture.websocket.MdtMessage
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * The MdtConnection on an OkHttp WebSocket to the MDT host, signed in with the driver's token.
 * Each frame received is acked when it asks for one and handed to the listener. A socket that
 * closes or fails while wanted is opened again after a delay that doubles up to 30 s; an error
 * code the listener takes (onError true) ends the connection instead.
 */
internal class MdtWebSocket(
    private val client: OkHttpClient,
    private val host: () -> String,
    private val token: () -> String?,
    private val listener: MdtConnection.MdtListener,
    private val retries: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor(),
) : MdtConnection {

    private var socket: WebSocket? = null
    /**
     * True from connect until disconnect, or until the listener ends the link on an error code.
     */
    private var wanted = false
    /**
     * Counts attempts since the last successful open and sets the backoff delay.
     */
    private var retryCount = 0

    @Synchronized
    override fun connect() {
        wanted = true
        // A second connect while a socket exists does nothing.
        if (socket == null) open()
    }

    @Synchronized
    override fun disconnect() {
        wanted = false
        socket?.close(1000, null)
        // Clearing socket before the close completes means the old socket's later onClosed fails
        // the identity check in lost.
        socket = null
        listener.onDisconnected()
    }

    /**
     * Returns false when there is no socket; OkHttp's send also returns false once the socket is
     * closing or its queue is full.
     */
    @Synchronized
    override fun send(message: String): Boolean = socket?.send(message) ?: false

    /** With no MDT host in the host config yet, tries again as after a failure. */
    private fun open() {
        val url = host()
        // When the URL is blank, retry runs under the caller's lock, which is held by either
        // connect or the scheduled task.
        if (url.isBlank()) return retry()
        val request = Request.Builder().url(url)
        // Without a token, the request goes out with no Authorization header.
        token()?.let { request.header("Authorization", "Bearer $it") }
        socket = client.newWebSocket(request.build(), Frames())
    }

    @Synchronized
    private fun lost(webSocket: WebSocket, code: Int?) {
        // Callbacks from a socket that has been replaced or cleared here are ignored.
        if (webSocket !== socket) return
        socket = null
        if (!wanted) return
        // code is only present when a failure came with an HTTP response, such as a rejected
        // handshake. onClosed passes null, so a close by the server while the link is wanted is
        // retried without asking onError.
        if (code != null && listener.onError(code)) {
            wanted = false
            listener.onDisconnected()
            return
        }
        retry()
    }

    private fun retry() {
        retryCount++
        listener.onReconnecting()
        listener.onRetry(retryCount)
        // retryCount 1 waits 1 s, 2 waits 2 s, and 5 waits 16 s; 6 gives 32 s, which is capped to
        // 30 s. Capping the shift at 5 keeps large counts from overflowing.
        val delay = minOf(30_000L, 1_000L shl minOf(retryCount - 1, 5))
        // The check runs when the timer fires, so a disconnect or a successful open in the
        // meantime skips this attempt.
        retries.schedule({ synchronized(this) { if (wanted && socket == null) open() } }, delay, TimeUnit.MILLISECONDS)
    }

    private inner class Frames : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            synchronized(this@MdtWebSocket) {
                if (webSocket !== socket) return
                // Only a socket that actually opens resets the backoff.
                retryCount = 0
            }
            listener.onConnected()
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            val message = parse(text) ?: return
            if (message is MdtMessage.Message && message.persistent) {
                // Persistent messages are acked with their id before the listener sees them, and
                // unreliable ones get no ack.
                webSocket.send(MdtMessage.Ack(ackId = message.id).serialize())
            }
            listener.onMessage(message)
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            // Echoing the close code completes the close handshake; onClosed then follows and
            // reports the loss.
            webSocket.close(code, null)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = lost(webSocket, null)

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            ErrorReporter.warn("MDT socket failed: %s", t.toString())
            lost(webSocket, response?.code)
        }
    }

    /** Reads a frame as MdtMessage.serialize writes it; anything else is dropped. */
    private fun parse(text: String): MdtMessage? {
        // A frame must be a JSON array whose first element is the type.
        val frame = runCatching { JsonParser.parseString(text).asJsonArray }.getOrNull() ?: return null
        return runCatching {
            // Missing elements or wrong types throw inside runCatching, and the frame is dropped;
            // an unknown type gives null as well.
            when (val type = frame[0].asInt) {
                // An ack frame carries two integers after the type.
                ACK -> MdtMessage.Ack(frame[1].asInt, frame[2].asInt)
                // The layout is type, number, text, then an optional payload; a payload that is
                // not a JSON object counts as absent. Type 1 marks the message persistent, and
                // type 0 does not.
                MESSAGE, UNRELIABLE_MESSAGE -> MdtMessage.Message(
                    frame[1].asInt,
                    frame[2].asString,
                    if (frame.size() > 3 && frame[3].isJsonObject) frame[3].asJsonObject else null,
                    type == MESSAGE
                )
                else -> null
            }
        }.getOrNull()
    }

    private companion object {
        const val UNRELIABLE_MESSAGE = 0
        const val MESSAGE = 1
        const val ACK = 2
    }
}
