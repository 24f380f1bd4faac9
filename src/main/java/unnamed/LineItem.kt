package unnamed

/**
 * A line of an earnings breakdown.
 */
data class LineItem(
    val title: String? = null,
    val description: String? = null,
    val value: Double = 0.0,
    val parent_type: ParentType? = null
)
