package unnamed

/**
 * As the server sends it: the week's days, each with its rides.
 */
class WeekEarnings(val days: List<EarningsDate>)
