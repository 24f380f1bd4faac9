/*
 * Earnings for one day: total, seconds online, line-item breakdowns and rides.
 */
package unnamed

import java.time.LocalDate

data class EarningsDate(
  val date: LocalDate,
  val total: Double,
  val online_sec: Long,
  val total_breakdown: List<LineItem>,
  val breakdown: List<LineItem>,
  val rides: List<EarningsRide>
)
