/*
 * Three values exist, Bonus, Incentive and View, declared in that order.
 */
package unnamed

/** What kind of card was opened, as analytics names it. */
enum class CardType {
    Bonus,
    Incentive,
    View,
}
