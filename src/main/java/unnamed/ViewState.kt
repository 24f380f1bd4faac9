/*
 * Screen state that is either idle or content created from screen output.
 */
package unnamed

internal sealed class ViewState {

    class Content(output: ScreenContent) : ViewState()

    object Idle : ViewState()

}
