/*
 * Writes a debug log line with the service and the satellite count for each status it receives.
 */
package unnamed

import com.ixratia.groundio.service.MdtService
import io.reactivex.rxjava3.functions.Consumer

/** Leaves a breadcrumb of each GNSS status change the MDT service sees. */
class GpsStatusCallback(private val service: MdtService) : Consumer<Int> {
    override fun accept(satellitesInFix: Int) {
        ErrorReporter.d("%s: satellites in fix: %s", service, satellitesInFix)
    }
}
