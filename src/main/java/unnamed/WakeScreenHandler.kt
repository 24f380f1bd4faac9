/*
 * Adapts a plain wake function into a WakeScreenAction handler and ignores the action itself.
 */
package unnamed

class WakeScreenHandler(private val wake: () -> Unit) : (WakeScreenAction) -> Unit {
    override fun invoke(action: WakeScreenAction) = wake()
}
