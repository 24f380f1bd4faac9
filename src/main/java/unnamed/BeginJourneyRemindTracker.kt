/*
 * Specializes GeofenceRegistrar so that buildRequest always returns RideStatus.MET, and toString
 * returns a fixed class label.
 */
package unnamed

import android.content.Context
import android.location.Location

class BeginJourneyRemindTracker(context: Context, location: Location) : GeofenceRegistrar(context, location) {

	override fun buildRequest() = RideStatus.MET

	override fun toString() = "BeginJourneyRemindTracker"

}
