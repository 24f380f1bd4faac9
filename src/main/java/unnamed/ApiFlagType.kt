package unnamed

/** A flag type as the server names it. */
data class ApiFlagType(val name: String)
