/*
 * Holds the start-up warm-up task so that other code can check or wait on it.
 */
package unnamed

import java.util.concurrent.Future

/**
 * Holds the background warm-up task the application starts once per process.
 */
object PerformanceMonitor {
    /**
     * Volatile, so a future set on one thread is seen at once by readers on other threads.
     */
    @Volatile
    var future: Future<*>? = null
}
