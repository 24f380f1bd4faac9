/*
 * Screen lifecycle listener that hides the given animated view controller when the screen is
 * hidden and ignores shown and update events.
 */
package unnamed

internal class ForwardingCallback(private val controller: AnimatedViewController) : ScreenLifecycle.Listener {

    override fun onShown() {}

    override fun onHidden() {
        controller.hide()
    }

    override fun onUpdated() {}
}
