/*
 * @JvmField makes DEFAULT a plain static field for Java callers, with no getter.
 */
package unnamed

import android.view.animation.Interpolator
import android.view.animation.PathInterpolator

object Interpolators {
    /** The standard ease: quick start, gentle stop. */
    @JvmField
    val DEFAULT: Interpolator = PathInterpolator(0.4f, 0f, 0.2f, 1f)
}
