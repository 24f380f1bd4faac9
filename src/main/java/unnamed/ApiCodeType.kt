package unnamed

/** A code type as the server names it. */
data class ApiCodeType(val name: String)
