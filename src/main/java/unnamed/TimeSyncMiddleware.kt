/*
 * Typed to TimeSyncAction, so only that family's actions reach handle.
 */
package unnamed

import com.ixratia.groundio.architecture.ApplicationState
import java.time.Clock

/** The MDT service's handler of time sync actions; it passes each one on. */
class TimeSyncMiddleware(
    val rideStateReader: RideStateReader,
    val tokenProvider: () -> String?,
    val clock: Clock,
) : Middleware<TimeSyncAction> {
    /**
     * Returns false for every action without reading the state.
     */
    override fun handle(action: TimeSyncAction, state: ApplicationState): Boolean = false
}
