/*
 * Implements DrawScope by forwarding clip, translate and matrix calls to the canvas held in
 * drawContext, and builds pivot-based rotation and scaling from translate, operate, translate-back
 * sequences.
 */
package unnamed

class CanvasDrawScope(val drawContext: DrawContext) : DrawScope {

    override fun clipPath(path: Path, operation: Int) {
        drawContext.canvas.clipPath(path, operation);
    }

    override fun clipRect(left: Float, top: Float, right: Float, bottom: Float, operation: Int) {
        drawContext.canvas.clipRect(left, top, right, bottom, operation);
    }

    override fun translate(left: Float, top: Float) {
        drawContext.canvas.translate(left, top);
    }

    override fun rotateAround(degrees: Float, pivot: Offset) {
        val canvas = drawContext.canvas
        // Moving the pivot to the origin, operating, then moving back makes the rotation happen
        // around the pivot instead of the canvas origin; the same order is used for scaleAround.
        canvas.translate(pivot.x, pivot.y);
        canvas.rotate(degrees);
        canvas.translate(-pivot.x, -pivot.y);
    }

    override fun scaleAround(scaleX: Float, scaleY: Float, pivot: Offset) {
        val canvas = drawContext.canvas
        canvas.translate(pivot.x, pivot.y);
        canvas.scale(scaleX, scaleY);
        canvas.translate(-pivot.x, -pivot.y);
    }

    override fun transform(matrix: FloatArray) {
        drawContext.canvas.transform(matrix);
    }

    override fun inset(left: Float, top: Float, right: Float, bottom: Float) {
        val canvas = drawContext.canvas
        val context = drawContext
        // Each axis shrinks by both insets, e.g. width 100 with left 10 and right 20 gives 70; a
        // negative result fails require before the size or canvas is changed.
        val newSize = Size(context.size.width - (right + left), context.size.height - (bottom + top))
        require(newSize.width >= 0.0f && newSize.height >= 0.0f) { "Width and height must be greater than or equal to zero" }
        context.size = newSize
        canvas.translate(left, top);
    }
}
