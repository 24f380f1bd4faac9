/*
 * Describes an infinitely repeating highlight. The animation spec drives a progress value, and
 * that progress feeds both the shader brush drawn over the given size and the computed alpha.
 */
package unnamed

import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush

/**
 * A placeholder highlight: the brush drawn at an animation progress, the animation that drives
 * the progress, and the highlight's alpha at a progress.
 */
interface HighlightEffect {
    fun createShaderBrush(animatedProgress: Float, size: Size): Brush

    fun getAnimationSpec(): InfiniteRepeatableSpec<Float>

    /**
     * Returns the alpha for a given progress of the animation.
     */
    fun computeValue(progress: Float): Float
}
