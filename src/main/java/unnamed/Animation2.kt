package unnamed

import androidx.compose.animation.core.AnimationVector as AnimatedValue
import androidx.compose.animation.core.TwoWayConverter as AnimationSpecHolder

/**
 * The interface in charge of providing values of a certain data type as the
 * playtime (a.k.a. animation clock) progresses.
 *
 *
 * It should only include the meat of an animation.
 */
internal interface Animation2<T, V : AnimatedValue> {
    /**
     * Duration of the animation in nanoseconds.
     */
    val durationNanos: Long

    /**
     * Initial value of the animation.
     */
    val initialValue: T

    /**
     * Return a value at the given play time.
     */
    fun getValueAt(playTimeNanos: Long): T

    /**
     * Return a velocity vector (derivative) at the given play time.
     */
    fun getVelocityAt(playTimeNanos: Long): V

    /**
     * Spec that produced this animation.
     */
    val spec: AnimationSpecHolder<T, V>

    /**
     * Whether animation ends at [playTimeNanos] or not
     */
    fun isFinishedAt(playTimeNanos: Long): Boolean

    /**
     * Flag to indicate if the animation is infinite anim.
     */
    val isInfinite: Boolean get() = false
}
