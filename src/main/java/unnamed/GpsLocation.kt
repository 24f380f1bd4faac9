/*
 * Holds one location reading whose fields may all be null; altitude_accuracy defaults to null.
 */
package unnamed

import java.time.Instant

data class GpsLocation(
  val position_accuracy: Double?,
  val altitude: Double?,
  val altitude_accuracy: Double? = null,
  val speed: Double?,
  val timestamp: Instant?,
  val position: GeoPoint?
)
