/*
 * Keeps tracked events in memory. Each track call aimed at Snowplow becomes a map keyed by
 * protocol field names, and the map is appended to events. Readers can iterate that list while
 * tracking keeps adding to it.
 */
package unnamed

import android.content.Context
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Keeps the events meant for Snowplow, each as the tracker protocol's fields: the app id, the
 * namespace (the app's package), the user id set before it, the event name, its properties and the
 * time it was tracked.
 */
class SnowPlowTracker(context: Context, private val appId: String) : AnalyticsTracker {
    private val namespace: String = context.packageName
    /**
     * Null until setUserId is called; it is read at track time, so events tracked before that call
     * carry a null uid.
     */
    private var userId: String? = null

    val events: MutableList<Map<String, Any?>> = CopyOnWriteArrayList()

    override fun setUserId(userId: String) {
        this.userId = userId
    }

    override fun track(name: String, properties: Map<String, Any>, options: Options) {
        // Events whose options do not target Snowplow are dropped here and never recorded.
        if (AnalyticsSource.SNOWPLOW !in options.targets) return
        events.add(
            mapOf(
                "aid" to appId, "tna" to namespace, "uid" to userId, "se_ac" to name,
                "co" to properties, "dtm" to System.currentTimeMillis()
            )
        )
    }
}
