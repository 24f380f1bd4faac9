/*
 * Describes a fling by its start velocity and decay, and by layout-direction-aware offsets from
 * either edge.
 */
package unnamed

import androidx.compose.ui.unit.LayoutDirection

interface ScrollFlingSource {

    val initialVelocity: Float

    val velocityDecay: Float

    fun fromEndOffset(layoutDirection: LayoutDirection): Float

    fun fromStartOffset(layoutDirection: LayoutDirection): Float
}
