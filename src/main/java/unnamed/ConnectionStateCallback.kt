/*
 * An Rx Consumer of connection states. It logs each state as a breadcrumb and starts tracking at
 * most once per instance.
 */
package unnamed

import com.ixratia.groundio.event.ConnectionState
import com.ixratia.groundio.service.MdtService
import io.reactivex.rxjava3.functions.Consumer

/**
 * Starts the MDT service's location tracking the first time the driver's connection is online;
 * the service ends it when it stops.
 */
class ConnectionStateCallback(private val service: MdtService) : Consumer<ConnectionState> {
    /**
     * This flag is never reset, so going offline and then back online starts nothing new.
     */
    private var tracking = false

    override fun accept(state: ConnectionState) {
        ErrorReporter.info("breadcrumb: service connection state: %s", state)
        if (state.isOnline && !tracking) {
            tracking = true
            service.startLocationTracking()
        }
    }
}
