package unnamed

/** What the earnings page's journeys title row shows: the loader, the empty notice or the title. */
data class JourneysSectionState(
    val loading: Boolean,
    val empty: Boolean,
    val notificationText: String?,
    val hasJourneys: Boolean,
    val titleText: String?,
)
