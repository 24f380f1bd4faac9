/*
 * The two reminder actions for crossing the geofence, each a single object.
 */
package unnamed

/** The driver entering or leaving the 200 m circle around the reminder's location. */
sealed class GeofenceEvent : ReminderAction {
    object Entering : GeofenceEvent()

    object Leaving : GeofenceEvent()
}
