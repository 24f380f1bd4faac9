/*
 * A null pressure maps to Unavailable, and any number, 0 included, becomes a Level.
 */
package unnamed

/** The pressure endpoint's answer: the driver's pressure level, or null when the backend has none. */
data class PressureResponse(val pressure: Int?) {
    fun toPressure(): Pressure = pressure?.let { Pressure.Level(it) } ?: Pressure.Unavailable
}
