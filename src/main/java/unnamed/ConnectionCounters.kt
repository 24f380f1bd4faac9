/*
 * Keeps per-key counts in a concurrent map, beside pending, failed and last-updated fields.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap

internal class ConnectionCounters {
    val counts = ConcurrentHashMap<String, Int>()

    var pendingCount: Int = 0

    var failedCount: Int = 0

    var lastUpdated: Long = 0
}
