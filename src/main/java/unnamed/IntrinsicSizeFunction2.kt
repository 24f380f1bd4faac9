/*
 * Singleton function returning the mapper's max intrinsic height for the given size.
 */
package unnamed

object IntrinsicSizeFunction2: (IndexMapper, Int) -> Int {
    override fun invoke(measurable: IndexMapper, size: Int): Int {
        return measurable.maxIntrinsicHeight(size)
    }
}
