package unnamed

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Sends analytics events to the registered trackers, each event with the targets it is meant for.
 */
object Analytics {
    val instance: Analytics get() = this
    val tracker: Analytics get() = this
    val logger: Analytics get() = this
    val shared: Analytics get() = this

    val trackers: MutableList<AnalyticsTracker> = CopyOnWriteArrayList()

    /**
     * Null properties and null property values are sent as no property; an empty target list
     * sends nothing.
     */
    fun track(event: String, parameters: Map<String, Any?>?, source: Collection<AnalyticsSource>) {
        if (source.isEmpty()) return
        val properties = parameters.orEmpty().filterValues { it != null }.mapValues { it.value!! }
        val options = Options(source.toSet())
        trackers.forEach { it.track(event, properties, options) }
    }

    fun logEvent(str: String, props: Map<String, Any?>?, params: Collection<AnalyticsSource>) =
        track(str, props, params)

    fun trackEvent(event: String, props: Map<String, Any?>?, targets: Collection<AnalyticsSource>) =
        track(event, props, targets)

    /** Any status other than [AutoTimeStatus.Genuine] settles the device check. */
    fun isConclusive(status: AutoTimeStatus): Boolean = status != AutoTimeStatus.Genuine

    @JvmStatic
    fun shouldDisconnect(status: AutoTimeStatus): Boolean = isConclusive(status)
}
