/*
 * Runs a fling as a decay animation that starts at zero with the given velocity and passes each
 * frame's change to the scroll scope. It returns the velocity left when the animation stops.
 */
package unnamed

class DefaultFlingBehavior(
    @JvmField val flingDecay: DecayAnimationSpec<Float>
) : FloatAnimator {
    override suspend fun performFling(scope: ScrollScope, velocity: Float): Float {
        // Velocities of magnitude 1 or less skip the animation and are returned unchanged.
        if (Math.abs(velocity) > 1f) {
            var velocityLeft = velocity
            var lastValue = 0f
            val animationState = AnimationState(
                Float.VectorConverter, 0f, AnimationVector1D(velocity), Long.MIN_VALUE, Long.MIN_VALUE, false
            )
            animationState.animate(
                DecayAnimation(
                    flingDecay,
                    animationState.typeConverter,
                    animationState.value,
                    animationState.velocityVector
                ),
                Long.MIN_VALUE
            ) {
                // lastValue starts at 0 to match the animation's start, so the first delta is the
                // first frame's value.
                val delta = value - lastValue
                val consumed = scope.scrollBy(delta)
                lastValue = value
                velocityLeft = typeConverter.convertFromVector(velocityVector)
                // stop once the scroll no longer takes up the whole delta
                if (Math.abs(delta - consumed) > 0.5f) {
                    isRunning = false
                    onCancel()
                }
            }
            // If the decay ran to its end without a cut-off, this is the velocity of its final
            // frame.
            return velocityLeft
        }
        return velocity
    }
}
