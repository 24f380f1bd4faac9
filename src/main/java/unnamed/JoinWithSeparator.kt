package unnamed

/**
 * Joins the parts that are present (not null, not empty) with [separator]; none gives "".
 */
fun joinWithSeparator(separator: String, vararg parts: String?): String =
    parts.filterNot { it.isNullOrEmpty() }.joinToString(separator)
