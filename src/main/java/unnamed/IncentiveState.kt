/*
 * Five incentive states; an externally completed incentive has its own case, apart from COMPLETED.
 */
package unnamed

enum class IncentiveState {
    WORKING,
    SCHEDULED,
    COMPLETED,
    COMPLETED_EXTERNALLY,
    EXPIRED,
}
