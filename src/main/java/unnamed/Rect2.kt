/*
 * Immutable rectangle given by its four edges. Its size, top-left and center are packed into Long
 * offsets, and translations return new rectangles.
 */
package unnamed

class Rect2 {
    val left: Float

    val top: Float

    val right: Float

    val bottom: Float

    constructor(left: Float, top: Float, right: Float, bottom: Float) {
        this.left = left
        this.top = top
        this.right = right
        this.bottom = bottom
    }

    val size: Long
        get() = packSize(getWidth(), getHeight())

    val topLeft: Long
        get() = packOffset(left, top)

    /**
     * The center is the midpoint on each axis: left 0, top 0, right 10 and bottom 4 give (5, 2).
     */
    val center: Long
        get() = packOffset(left + getWidth() / 2.0f, top + getHeight() / 2.0f)

    /**
     * No edge order is enforced, so a right edge less than left gives a negative width.
     */
    fun getWidth() = right - left

    fun getHeight() = bottom - top

    fun translate(translateX: Float, translateY: Float): Rect2 {
        return Rect2(left + translateX, top + translateY, right + translateX, bottom + translateY)
    }
    /**
     * The packed offset is split into x and y, and each is added to the matching edges.
     */
    fun translate(l: Long): Rect2 {
        return Rect2(
            left + PackedOffset.x(l),
            top + PackedOffset.y(l),
            right + PackedOffset.x(l),
            this.bottom + PackedOffset.y(l)
        )
    }

    /**
     * Each edge is printed with one decimal place.
     */
    override fun toString() = "Rect.fromLTRB(${formatDecimal(left, 1)}, " +
            "${formatDecimal(top, 1)}, " +
            "${formatDecimal(right, 1)}, " +
            "${formatDecimal(bottom, 1)})"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Rect2) return false

        if (left != other.left) return false
        if (top != other.top) return false
        if (right != other.right) return false
        if (bottom != other.bottom) return false

        return true
    }

    override fun hashCode(): Int {
        var result = left.hashCode()
        result = 31 * result + top.hashCode()
        result = 31 * result + right.hashCode()
        result = 31 * result + bottom.hashCode()
        return result
    }

    companion object {
        /**
         * All four edges are zero, so width, height and size are zero.
         */
        val ZERO = Rect2(0.0f, 0.0f, 0.0f, 0.0f)
    }
}
