/*
 * Both card shapes share an id and a title. Simple shows only the period, while WithCounter adds
 * the count text and a progress value; each carries the action its card is given.
 */
package unnamed

/**
 * An incentive as its card shows it: the period it runs, and for one with a ride counter the rides
 * done of the limit and the share done.
 */
sealed class IncentiveItem {
    abstract val itemId: String
    abstract val title: String

    data class Simple(
        override val itemId: String,
        override val title: String,
        val periodString: String,
        val action: Action,
    ) : IncentiveItem()

    data class WithCounter(
        override val itemId: String,
        override val title: String,
        val periodString: String,
        val countString: String,
        val progress: Float,
        val action: Action,
    ) : IncentiveItem()
}
