package unnamed

/** A kind type as the server names it. */
data class ApiKindType(val name: String)
