/*
 * The three incentive sections, in declaration order: today, next, then history.
 */
package unnamed

enum class IncentiveSection {
    TODAY,
    NEXT,
    HISTORY,
}
