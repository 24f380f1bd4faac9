/*
 * setUserId keeps only the last id given. track appends the name and properties to a copy-on-write
 * list and drops the options, so the events can be read while tracking goes on.
 */
package unnamed

import java.util.concurrent.CopyOnWriteArrayList

/**
 * The tracker of debug builds and instrumentation runs: it keeps every event, whatever its targets,
 * instead of sending it anywhere.
 */
object FeatureTracker : AnalyticsTracker {
    /** The user id set last. */
    var user: String? = null
        private set

    /** Each tracked event: its name and properties. */
    val events: MutableList<Pair<String, Map<String, Any>>> = CopyOnWriteArrayList()

    override fun setUserId(userId: String) {
        user = userId
    }

    override fun track(name: String, properties: Map<String, Any>, options: Options) {
        events.add(name to properties)
    }
}
