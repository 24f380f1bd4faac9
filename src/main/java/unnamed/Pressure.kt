/*
 * A Level carries an Int; Unavailable carries nothing, and PressureMiddleware shows it as 0.
 */
package unnamed

/** The demand pressure around the driver, which the map's hexagon shows; Unavailable when none came in time. */
sealed class Pressure {
    data class Level(val value: Int) : Pressure()

    object Unavailable : Pressure()
}
