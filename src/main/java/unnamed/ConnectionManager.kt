/*
 * Contract for checking connectivity and shutting down, with a nested listener that is told of
 * connection changes.
 */
package unnamed

interface ConnectionManager {

    fun isConnected(): Boolean

    fun shutdown()

    interface ConnectionListener {
        fun onConnectionChanged(isConnected: Boolean)
    }
}
