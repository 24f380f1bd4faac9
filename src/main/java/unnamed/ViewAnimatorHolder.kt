/*
 * Pairs a view stack's host with a mutable slot for its running animator.
 */
package unnamed

import android.animation.Animator

/**
 * The container of a view stack with the swap animation running in it, if any.
 */
class ViewAnimatorHolder(val host: ViewHost) {
    var animator: Animator? = null
}
