/*
 * An incentive with its details, state and type. The item holds the active period, an optional
 * completion time, an optional counter, the reward and an optional rate.
 */
package unnamed

import java.time.OffsetDateTime

/**
 * As the server sends it.
 */
data class Incentive(
    val item: Item,
    val state: IncentiveState,
    val type: Type = Type.SIMPLE,
) {

    /** A plain period, or one that also counts rides. */
    enum class Type { SIMPLE, WITH_COUNTER }

    data class Item(
        val id: String,
        val title: String,
        val description: String,
        val section: IncentiveSection,
        val active_from: OffsetDateTime,
        val active_to: OffsetDateTime,
        val completed_at: OffsetDateTime?,
        val counter: Counter?,
        val reward: Reward,
        val rate: RatingType?,
    )

    /**
     * The current count against its limit, both plain integers.
     */
    data class Counter(val current: Int, val limit: Int)

    /**
     * The reward amount as a Double, with its currency code.
     */
    data class Reward(val value: Double, val currency_code: String)
}
