/*
 * Uses completed_at's natural order; equal times compare as 0.
 */
package unnamed

/** Orders a week's rides by when they were completed, the earliest first. */
class RideOrderComparator : Comparator<EarningsRide> {
    override fun compare(a: EarningsRide, b: EarningsRide) = a.completed_at.compareTo(b.completed_at)
}
