/*
 * Contract for setting a user id and tracking named events with properties.
 */
package unnamed

interface AnalyticsTracker {

    fun setUserId(userId: String)

    fun track(name: String, properties: Map<String, Any>, options: Options)
}
