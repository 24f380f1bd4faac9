package unnamed

/**
 * Width and height are what refresh last measured; combiner entries may be null.
 */
interface LayoutMetrics {
    fun refresh()
    fun getWidth(): Int
    fun getHeight(): Int
    fun getCombinerSizes(): Map<IntCombiner, Int?>
}
