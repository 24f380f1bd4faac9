/*
 * Has a single constant, Completed.
 */
package unnamed

/**
 * How a ride ended, as analytics report it.
 */
enum class RideEndType {
    Completed
}
