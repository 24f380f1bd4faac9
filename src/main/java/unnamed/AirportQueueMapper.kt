package unnamed

import android.content.Context
import io.reactivex.rxjava3.functions.Function

/**
 * Maps each auto-time tick of the MDT service to the result of the location spoofing check.
 */
class AirportQueueMapper(private val context: Context, private val kind: Int) : Function<Long, AutoTimeStatus> {
    override fun apply(tick: Long): AutoTimeStatus = LocationSpoofDetector.checkSpoofing(context)
}
