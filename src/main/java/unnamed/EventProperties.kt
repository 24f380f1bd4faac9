package unnamed

/** An analytics event's properties as the trackers take them. */
fun eventProperties(properties: Map<String, Any?>): Map<String, Any?> = properties
