/*
 * Passes each GPS reading to AppObserver, and first logs a breadcrumb when the reading differs
 * from the value given at construction.
 */
package unnamed

import com.ixratia.groundio.service.MdtService
import io.reactivex.rxjava3.functions.Consumer

/** Hands the GPS state the service's check read to the store, noting when it changed since the command came. */
class GpsStateConsumer(private val gpsEnabled: Boolean, private val service: MdtService) : Consumer<Boolean> {
    override fun accept(enabled: Boolean) {
        // Example: with gpsEnabled false and a reading of true, the breadcrumb reports true before
        // the reading is passed on.
        if (enabled != gpsEnabled) ErrorReporter.info("breadcrumb: %s: GPS turned %s during the check", service, enabled)
        AppObserver.accept(enabled)
    }
}
