/*
 * Declares a channel that connects, disconnects and sends strings, reporting connection state,
 * error codes, retry counts and MdtMessage values to a listener.
 */
package unnamed

import com.ixratia.groundio.architecture.websocket.MdtMessage

internal interface MdtConnection {

    fun connect()

    fun disconnect()

    fun send(message: String): Boolean

    interface MdtListener {

        fun onConnected()

        fun onDisconnected()

        fun onReconnecting()

        fun onError(errorCode: Int): Boolean

        fun onRetry(retryCount: Int)

        fun onMessage(message: MdtMessage)
    }
}
