package unnamed

/**
 * Delivery options of one analytics event: the targets it is meant for.
 */
data class Options(val targets: Set<AnalyticsSource>)
