/*
 * Builds analytics maps, source sets and message ids; in parametersOf a duplicate key keeps its
 * last value.
 */
package unnamed

/** Builds an analytics event's parameters and targets. */
fun parametersOf(vararg pairs: Pair<String, Any?>): Map<String, Any?> = mapOf(*pairs)

fun toTrackingParameters(parameters: Map<String, Any?>): Map<String, Any?> = parameters

fun sourcesOf(vararg sources: AnalyticsSource): Set<AnalyticsSource> = setOf(*sources)

/**
 * nanoTime ids are monotonic, not wall-clock times.
 */
fun newMessageId(): Long = System.nanoTime()
