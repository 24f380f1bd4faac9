/*
 * The text, progress value, and fill and track colour resources of the rides counter.
 */
package unnamed

data class RidesCounterModel(
    val text: String,
    val progress: Float,
    val fillColorRes: Int,
    val trackColorRes: Int,
)
