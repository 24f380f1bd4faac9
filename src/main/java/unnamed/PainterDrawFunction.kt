/*
 * Draws the layout's own content first, then a brush-filled rectangle at the given offset and size
 * with the given style, so the rectangle lands on top.
 */
package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle

class PainterDrawFunction(
    val painter: Brush,
    val srcOffset: Offset,
    val srcSize: Size,
    val colorFilter: DrawStyle
) : Function1<ContentDrawScope, Unit> {

    override fun invoke(drawScope: ContentDrawScope) {
        drawScope.drawContent()
        drawScope.drawRect(
            brush = painter,
            topLeft = srcOffset,
            size = srcSize,
            style = colorFilter
        )
    }
}
