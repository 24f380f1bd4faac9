/*
 * Each invocation creates a new AnimatedIntState from the stored position.
 */
package unnamed

class ScreenFactory(
    val position: Int,
) : () -> AnimatedIntState {

    override fun invoke(): AnimatedIntState {
        return AnimatedIntState(position)
    }
}
