/*
 * Path-building operations that cover absolute and r-prefixed relative move, line, quadratic and
 * cubic segments. They also set fill type, combine paths, add shapes and query emptiness and
 * convexity.
 */
package unnamed

interface PathOps {

    fun reset()

    fun moveTo(x: Float, y: Float)

    fun lineTo(x: Float, y: Float)

    fun rLineTo(dx: Float, dy: Float)

    fun quadTo(x1: Float, y1: Float, x2: Float, y2: Float)

    fun rQuadTo(dx1: Float, dy1: Float, dx2: Float, dy2: Float)

    fun cubicTo(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float)

    fun rCubicTo(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float)

    fun setFillType(fillType: Int)

    /**
     * The offset defaults to Offset.Zero, which adds the path unshifted.
     */
    fun addPathOffset(path: PathOps, offset: Offset = Offset.Zero)

    fun setPathId(param: Long)

    fun close()

    fun isEmpty(): Boolean

    fun isConvex(): Boolean

    fun addRect(rect: Rect2)

    fun op(path1: PathOps, path2: PathOps, param: Int): Boolean

    fun rMoveTo(dx: Float, dy: Float)

    fun addPathFromShape(shape: RoundedRect)
}
