package unnamed

/** A value type as the server names it. */
data class ApiValueType(val name: String)
