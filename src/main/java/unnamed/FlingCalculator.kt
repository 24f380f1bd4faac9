/*
 * Predicts how far and how long a fling travels from its start velocity, using a spline decay
 * model scaled by friction and screen density. getFlingInfo derives both values from
 * getSplineDeceleration, and FlingInfo carries the result as a value with equality and hashing.
 */
package unnamed

import kotlin.math.abs
import kotlin.math.exp
import kotlin.math.ln

class FlingCalculator(val friction: Float, val density: Density) {

    val physicalCoefficient: Float

    init {
        // standard gravity in inches per second squared, 160 dpi baseline
        physicalCoefficient = density.density * 386.0878f * 160.0f * 0.84f
    }

    fun getFlingInfo(velocity: Float): FlingInfo {
        val splineDeceleration = getSplineDeceleration(velocity)

        // With l the spline deceleration, distance is friction times the coefficient times
        // exp(rate/(rate-1)·l), and duration is exp(l/(rate-1)) seconds turned into milliseconds.
        val decelMinusOne = DECELERATION_RATE - 1.0
        val distance = (friction * physicalCoefficient * exp((DECELERATION_RATE / decelMinusOne) * splineDeceleration)).toFloat()
        val duration = (1000.0 * exp(splineDeceleration / decelMinusOne)).toLong()

        return FlingInfo(velocity, distance, duration)
    }

    fun getSplineDeceleration(velocity: Float): Double {
        val inflexion = 0.35f
        // This is the log of the velocity's share of the friction-scaled coefficient, and zero
        // velocity makes it negative infinity.
        return ln((inflexion * abs(velocity)).toDouble() / (friction * physicalCoefficient))
    }

    class FlingInfo(val initialVelocity: Float, val distance: Float, val duration: Long) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FlingInfo) return false

            if (initialVelocity != other.initialVelocity) return false
            if (distance != other.distance) return false
            if (duration != other.duration) return false

            return true
        }

        override fun hashCode(): Int {
            var result = initialVelocity.toBits()
            result = 31 * result + distance.toBits()
            result =
                    31 * result + (duration xor (duration ushr 32)).toInt()
            return result
        }

        override fun toString(): String {
            return "FlingInfo(initialVelocity=$initialVelocity, distance=$distance, duration=$duration)"
        }
    }
}
