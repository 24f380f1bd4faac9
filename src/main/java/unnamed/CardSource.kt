/*
 * Only two values exist, Feed and Incentives, declared in that order.
 */
package unnamed

/** Where an incentive card was opened from, as analytics names it. */
enum class CardSource {
    Feed,
    Incentives,
}
