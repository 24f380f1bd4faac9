/*
 * Drawing surface contract with a save/saveLayer/restore state stack, transforms (translate,
 * scale, rotate, matrix) and primitives for lines, paths, images, rects, ovals, circles and arcs.
 * Points and sizes are passed as Long values, while rectangle edges, radii and angles are Floats.
 */
package unnamed

interface Canvas2 {
    fun saveLayer()

    fun translate(dx: Float, dy: Float)

    fun scale(sx: Float, sy: Float)

    fun transform(matrix: FloatArray)

    fun drawLine(p1: Long, p2: Long, paint: CanvasPaint)

    fun drawPath(path: CanvasPath, paint: CanvasPaint)

    fun drawImage(image: CanvasImage, topLeftOffset: Long, paint: CanvasPaint)

    fun drawImageRect(
        image: CanvasImage,
        srcOffset: Long,
        srcSize: Long,
        dstOffset: Long,
        dstSize: Long,
        paint: CanvasPaint
    )

    /**
     * Default unpacks the rect's four edges, so implementers only write the Float overload.
     */
    fun clipRect(rect: Rect2, clipOp: Int) {
        clipRect(rect.left, rect.top, rect.right, rect.bottom, clipOp)
    }

    fun clipRect(left: Float, top: Float, right: Float, bottom: Float, clipOp: Int)

    fun clipPath(path: CanvasPath, clipOp: Int = 1)

    /**
     * Same delegation as clipRect: edges feed the Float drawRect.
     */
    fun drawRect(rect: Rect2, paint: CanvasPaint) {
        drawRect(rect.left, rect.top, rect.right, rect.bottom, paint)
    }

    fun drawRect(left: Float, top: Float, right: Float, bottom: Float, paint: CanvasPaint)

    fun drawOval(rect: Rect2, paint: CanvasPaint)

    fun rotate(degrees: Float)

    fun drawCircle(center: Long, radius: Float, paint: CanvasPaint)

    fun drawArc(left: Float, top: Float, right: Float, bottom: Float, startAngle: Float, sweepAngle: Float, paint: CanvasPaint)

    fun restore()

    fun save()

    fun reset()
}
