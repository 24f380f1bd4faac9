/*
 * Intrinsic minimum and maximum width for a height, height for a width, plus parent data.
 */
package unnamed

interface IndexMapper {
    fun minIntrinsicWidth(height: Int): Int

    fun maxIntrinsicWidth(height: Int): Int

    fun minIntrinsicHeight(width: Int): Int

    fun maxIntrinsicHeight(width: Int): Int

    fun getParentData(): Any?
}
