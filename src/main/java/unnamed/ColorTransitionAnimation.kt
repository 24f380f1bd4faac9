/*
 * Picks the animation spec for a visibility transition segment. Going from PreEnter to Visible
 * uses the enter animation's fade spec, and going from Visible to PostExit uses the exit
 * animation's fade spec. A missing fade, or any other transition, falls back to the default
 * spring.
 */
package unnamed

class ColorTransitionAnimation(
    private val transitionState: EnterAnimation,
    private val visibilityState: ExitAnimation
) : Function3<AnimatedTransition.Segment, Composer, Int, BoundedAnimationSpec> {
    override fun invoke(segment: AnimatedTransition.Segment, composer: Composer, changed: Int): BoundedAnimationSpec =
        when {
            segment.isTransitioningTo(VisibilityState.PreEnter, VisibilityState.Visible) ->
                transitionState.data.fade?.animationSpec ?: AnimationDefaults.spring

            segment.isTransitioningTo(VisibilityState.Visible, VisibilityState.PostExit) ->
                visibilityState.data.fade?.animationSpec ?: AnimationDefaults.spring

            else -> AnimationDefaults.spring
        }
}
