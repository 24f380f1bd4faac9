package unnamed

/** An analytics event's properties: each value as the text analytics records. */
fun toEventProperties(values: Map<String, Any?>): Map<String, Any?> = values.mapValues { it.value?.toString() }
