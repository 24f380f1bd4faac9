/*
 * Two ordered values; Today's ordinal 0 sorts before Future's 1.
 */
package unnamed

/**
 * When an incentive runs.
 */
enum class Schedule {
    Today,
    Future
}
