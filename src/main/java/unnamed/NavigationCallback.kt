/*
 * On each call, runs whatever navigationAction the toolbar state holds at that moment and does
 * nothing when it is null.
 */
package unnamed

internal class NavigationCallback(private val target: ToolbarState) : () -> Unit {
    override fun invoke() {
        target.navigationAction?.invoke()
    }
}
