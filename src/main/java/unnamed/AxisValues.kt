package unnamed

/**
 * The two sizes of a layout, one for each axis.
 */
typealias AxisValues = Pair<Int, Int>
