/*
 * Acts only on offline ConnectionChange actions, calling detach with itself; online changes do
 * nothing. handle returns false in every case, whether or not it detached.
 */
package unnamed

import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.ConnectionChange

/**
 * Watches the MDT connection's changes while the service runs; once the connection is offline it
 * detaches itself from the store through [detach].
 */
class ConnectionChangeMiddleware(
    val location: LocationClient,
    val tokenStorage: TokenPair,
    private val detach: (ConnectionChangeMiddleware) -> Unit,
) : Middleware<ConnectionChange> {
    override fun handle(action: ConnectionChange, state: ApplicationState): Boolean {
        if (action.connection.isOffline) detach(this)
        return false
    }
}
