/*
 * Suspending contract that runs a scroll animation inside a ScrollScope, starting from lastValue.
 */
package unnamed

import androidx.compose.foundation.gestures.ScrollScope

interface FloatAnimator {
    suspend fun ScrollScope.animateScroll(lastValue: Float): Float
}
