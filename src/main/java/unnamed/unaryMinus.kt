package unnamed

/**
 * `-mapOf(...)`: the map as analytics event properties.
 */
operator fun Map<String, Any?>.unaryMinus(): Map<String, Any?> = eventProperties(this)
