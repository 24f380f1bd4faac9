/*
 * Models the queue status payload parsed from socket JSON.
 */
package unnamed

/**
 * As the server sends it: the driver's queue zone, whether city orders are on, and each queue's
 * tag with whether it is on.
 */
data class QueueStatus(
    val zone_id: String? = null,
    val city_orders_enabled: Boolean = false,
    val queues: List<Queue> = emptyList(),
) {
    /**
     * Holds one queue's tag and whether the driver is in it.
     */
    data class Queue(val tag: String, val enabled: Boolean)
}
