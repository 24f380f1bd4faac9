package unnamed

/** A week's bar chart: one segment a day. */
data class EarningsChart(val bars: List<ChartSegment>)
