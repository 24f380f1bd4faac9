/*
 * Holds two durations together, with a shared default of 300 ms for each.
 */
package unnamed

import java.time.Duration

class DurationPair(
    val first: Duration,
    val second: Duration,
) {
    companion object {
        val DEFAULT = DurationPair(
            Duration.ofMillis(300),
            Duration.ofMillis(300),
        )
    }
}
