package unnamed

/**
 * Where an analytics event is sent.
 */
enum class AnalyticsSource { SNOWPLOW, BRAZE }
