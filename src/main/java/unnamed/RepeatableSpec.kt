/*
 * Turns a duration-based animation into one that repeats forever. Each call shifts the play time
 * by the start offset and maps it to a point within one iteration. It passes that point to the
 * wrapped animation, along with a velocity taken from the end of an iteration once the first one
 * has passed.
 */
package unnamed

@Suppress( "IMPLICIT_CAST_TO_ANY", "UNCHECKED_CAST")
internal class RepeatableSpec<V : AnimationVector>(
    val animation: DurationBasedAnimationSpec<V>,
    val repeatMode: Int,
    delayMillis: Long
) : AnimationSpec<V> {

    private val delay: Long = delayMillis * MillisToNanos
    /**
     * Length of one iteration in nanoseconds, including the wrapped animation's own delay.
     */
    private val duration: Long = (animation.delayMillis() + animation.durationMillis()) * MillisToNanos

    fun toRepeatedTime(playTimeNanos: Long): Long =
        (playTimeNanos+delay).let{ totalPlaytime ->
            when {
                // With duration 1000 and repeatMode 2, a total of 2300 falls in iteration 2 (even)
                // and gives 300, while 1300 falls in iteration 1 and gives 1000 - 300 = 700.
                totalPlaytime<=0L-> 0L
                // mode 1 restarts every iteration, any other mode plays odd iterations backwards
                repeatMode == 1 || totalPlaytime / duration % 2 == 0L -> totalPlaytime % duration
                else -> duration - totalPlaytime % duration
            }
        }

    override fun getValue(playTimeNanos: Long, initialValue: V, targetValue: V, initialVelocity: V): V =
        animation.getValue(
            toRepeatedTime(playTimeNanos), initialValue, targetValue,
            velocityAtRepeat(playTimeNanos, initialValue, initialVelocity, targetValue)
        )

    override fun getVelocity(playTimeNanos: Long, initialValue: V, targetValue: V, initialVelocity: V): V =
        animation.getVelocity(
            toRepeatedTime(playTimeNanos), initialValue, targetValue,
            velocityAtRepeat(playTimeNanos, initialValue, initialVelocity, targetValue)
        )

    fun velocityAtRepeat(
        playTimeNanos: Long,
        initialValue: V,
        initialVelocity: V,
        targetValue: V
    ): V = if (playTimeNanos + delay > duration) {
        // Once past the first iteration, each repeat starts with the velocity the animation had at
        // the end of one iteration.
        getVelocity(duration - delay, initialValue, targetValue, initialVelocity)
    } else {
        initialVelocity
    }

    override fun getDurationNanos(initialValue: V, targetValue: V, initialVelocity: V): Long =
        Long.MAX_VALUE

    override val isInfinite: Boolean
        get() = true // repeat forever
}
