package unnamed

/**
 * The location-spoofing apps the session checks for: every known package, and those among them
 * that are singled out.
 */
class LocationTimeoutSource(
    val fakeGpsPackages: List<String>,
    val highlightedPackages: List<String>,
)
