/*
 * Computes a Long time from a prior state and a millisecond delta.
 */
package unnamed

fun interface TimeAccumulator {

    fun apply(prevTime: TimeState, deltaInMs: Long, direction: LayoutDirection, funId: Long): Long
}
