package unnamed

/**
 * Experiment variations the server assigned.
 */
data class VariationsState(val variations: List<Variation> = emptyList())
