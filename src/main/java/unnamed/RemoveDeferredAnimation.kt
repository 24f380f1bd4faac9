/*
 * Removes a deferred animation's running state from the host's animations, and does nothing when
 * the deferred animation has no state or its state has no animation.
 */
package unnamed

class RemoveDeferredAnimation(
    val host: AnimationHost,
    val animation: AnimationHost.DeferredAnimation
) : Executable {
    override fun execute() {
        val state = animation.state
        val animationState = state?.animation
        if (animationState != null) {
            host.animations.remove(animationState)
        }
    }
}
