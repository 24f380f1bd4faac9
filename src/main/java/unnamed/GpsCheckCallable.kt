/*
 * Reads the GPS provider's enabled flag from the location client in the service's component, again
 * on every call.
 */
package unnamed

import com.ixratia.groundio.service.MdtService
import java.util.concurrent.Callable

/** Reads whether GPS is on now, for the MDT service's GPS check. */
class GpsCheckCallable(private val service: MdtService) : Callable<Boolean> {
    override fun call(): Boolean = service.component.locationClient.checkProviderEnabled(LocationProvider.Gps)
}
