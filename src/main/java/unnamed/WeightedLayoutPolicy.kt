package unnamed

/**
 * The layout of a row or column whose children share leftover space by weight.
 */
data class WeightedLayoutPolicy(
    val orientation: Int,
    val weight: Float,
    val crossAxisSize: Int,
    val arrangement: MainArrangement,
    val crossAxisAlignment: CrossAlignment
) : LayoutPolicy
