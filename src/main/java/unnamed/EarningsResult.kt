package unnamed

/**
 * A week of earnings as loaded from the server: which week (0 this one, -1 the one before) and
 * its days.
 */
class EarningsResult(val week_index: Int, val earnings: WeekEarnings)
