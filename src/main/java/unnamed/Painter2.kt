/*
 * A base painter that remembers the last alpha, color filter and layout direction and reapplies
 * each one only when it changes. A subclass can handle alpha or the filter itself by returning
 * true from applyAlpha or applyColorFilter. Otherwise the value goes to a paint created on demand,
 * and drawing is routed through an offscreen layer. draw insets the canvas to the given size
 * around onDraw.
 */
package unnamed

abstract class Painter2 {

    private var alpha: Float = 1.0f
    private var colorFilter: ColorTint? = null
    private var paint: PaintHandle? = null
    private var useLayer = false

    private var layoutDirection: LayoutDir = LayoutDir.Ltr

    private val drawLambda: DrawingScope.() -> Unit = { onDraw(this) }

    open fun applyAlpha(alpha: Float): Boolean = false
    open fun applyColorFilter(colorFilter: ColorTint?): Boolean = false
    open fun applyLayoutDirection(layoutDirection: LayoutDir): Boolean = false

    abstract fun getIntrinsicSize(): Long

    protected abstract fun onDraw(scope: DrawingScope)

    fun obtainPaint(): PaintHandle {
        return paint ?: DefaultPaint().also { paint = it }
    }

    fun draw(
        scope: DrawingScope,
        size: Long,
        alpha: Float,
        colorFilter: ColorTint?,
    ) {
        if (this.alpha != alpha) {
            if (!applyAlpha(alpha)) {
                // Alpha 1 is fully opaque, so no layer is needed; an existing paint is reset, and
                // no new paint is created.
                if (alpha == 1.0f) {
                    paint?.updateAlpha(alpha)
                    useLayer = false
                } else {
                    obtainPaint().updateAlpha(alpha)
                    useLayer = true
                }
            }
            this.alpha = alpha
        }

        if (this.colorFilter != colorFilter) {
            if (!applyColorFilter(colorFilter)) {
                if (colorFilter == null) {
                    paint?.updateColorFilter(null)
                    useLayer = false
                } else {
                    obtainPaint().updateColorFilter(colorFilter)
                    useLayer = true
                }
            }
            this.colorFilter = colorFilter
        }

        val layoutDirection = scope.layoutDirection
        if (this.layoutDirection != layoutDirection) {
            applyLayoutDirection(layoutDirection)
            this.layoutDirection = layoutDirection
        }

        // For example, drawing a 100x50 size in a 120x80 scope insets the right by 20 and the
        // bottom by 30, so content sits at the top-left.
        val translateX = SizeMath.width(scope.drawSize()) - SizeMath.width(size)
        val translateY = SizeMath.height(scope.drawSize()) - SizeMath.height(size)
        scope.drawContext().transform().inset(0.0f, 0.0f, translateX, translateY)
        // Zero alpha or an empty size skips drawing, but the inset below is still undone.
        if (alpha > 0.0f && SizeMath.width(size) > 0.0f && SizeMath.height(size) > 0.0f) {
            if (useLayer) {
                val offset = PackedOffset.Zero
                val clipSize = sizeOf(SizeMath.width(size), SizeMath.height(size))
                val clipBounds = rectOf(offset, clipSize)
                val canvas = scope.drawContext().canvas()
                try {
                    // The layer is bounded to the drawn size and composited with the paint's alpha
                    // and filter; the finally block keeps save and restore balanced if onDraw
                    // throws.
                    canvas.saveLayer(clipBounds, obtainPaint())
                    onDraw(scope)
                } finally {
                    canvas.restore()
                }
            } else {
                onDraw(scope)
            }
        }
        scope.drawContext().transform().inset(-0.0f, -0.0f, -translateX, -translateY)
    }
}
