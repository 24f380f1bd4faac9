/*
 * A timer is either active or inactive with seconds left.
 */
package unnamed

sealed class TimerState {

    object Active : TimerState()

    data class Inactive(
        val secondsLeft: Long
    ) : TimerState()
}
