package unnamed

import `j$`.time.LocalDate

data class EarningsDate(
  val date: LocalDate,
  val total: Double,
  val online_sec: Long,
  val total_breakdown: List<BreakdownItem>,
  val breakdown: List<BreakdownItem>,
  val rides: List<EarningsRide>
)
