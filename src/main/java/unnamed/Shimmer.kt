/*
 * Highlight effect that draws a radial glow from the top-left corner, growing with animation
 * progress while its alpha rises and falls.
 */
package unnamed

import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.util.lerp
import kotlin.math.max

data class Shimmer(
    val highlightColor: Color,
    private val animationSpec: InfiniteRepeatableSpec<Float>,
    val progressForMaxAlpha: Float
) : HighlightEffect {

    override fun createShaderBrush(animatedProgress: Float, size: Size): Brush {
        // The radius reaches twice the longer side at progress 1, and the floor keeps it positive
        // at progress 0.
        val brush = Brush.radialGradient(
            colors = listOf(
                highlightColor.copy(alpha = 0f),
                highlightColor,
                highlightColor.copy(alpha = 0f)
            ),
            center = Offset(0f, 0f),
            radius = (max(size.width, size.height) * animatedProgress * 2)
                .coerceAtLeast(0.01f)
        )
        return brush
    }

    override fun getAnimationSpec(): InfiniteRepeatableSpec<Float> {
        return animationSpec
    }

    override fun computeValue(progress: Float): Float {
        // Alpha ramps from 0 to 1 up to progressForMaxAlpha, then back to 0 by progress 1; with
        // 0.5, progress 0.75 gives 0.5.
        if (progress <= progressForMaxAlpha) {
            return lerp(0f, 1f, progress / progressForMaxAlpha)
        }
        return lerp(1f, 0f, (progress - progressForMaxAlpha) / (1f - progressForMaxAlpha))
    }
}
