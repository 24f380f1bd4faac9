/*
 * Loads costly shared objects ahead of first use when run on a background thread.
 */
package unnamed

import java.time.ZoneId

/**
 * Warm-up run off the main thread at start: loads the time-zone rules and the JSON reader so the
 * first screens don't pay for them.
 */
class PerformanceMonitorTask : Runnable {
    override fun run() {
        // The results are thrown away; reading them is only done to force loading and caching.
        ZoneId.systemDefault().rules
        JsonHolder.mapper
    }
}
