package unnamed

/** What the earnings page's journeys title row is drawn from. */
data class JourneysSectionData(
    val loading: Boolean,
    val weekEarnings: WeekEarnings?,
    val mode: Period,
    val dayIndex: Int?,
)
