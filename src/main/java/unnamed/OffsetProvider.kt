/*
 * Computes an adjusted offset from a starting offset and three flags.
 */
package unnamed

interface OffsetProvider {
    fun getOffset(
        offset: Long,
        first: Boolean,
        second: Boolean,
        third: Boolean
    ): Long
}
