package unnamed

/**
 * Where an analytics event is sent.
 */
enum class AnalyticsSource {
    SNOWPLOW, BRAZE;

    /** The targets of an event sent to this source alone. */
    fun params(): Set<AnalyticsSource> = setOf(this)
}
