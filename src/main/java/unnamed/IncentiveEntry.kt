/*
 * Entries of the incentives feed. Card and Reward have identical fields and differ only by class.
 */
package unnamed

/** One entry of the profile's incentives feed: a date header, an incentive card or a reward. */
sealed class IncentiveEntry {

    data class Header(val title: String) : IncentiveEntry()

    data class Card(val id: String, val name: String, val action: Action) : IncentiveEntry()

    data class Reward(val id: String, val name: String, val action: Action) : IncentiveEntry()
}
