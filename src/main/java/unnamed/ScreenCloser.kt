/*
 * Sends CloseScreenEvent to the callback on each resume; pause and stop do nothing.
 */
package unnamed

internal class ScreenCloser(val listener: ScreenLifecycle.Callback) : ScreenLifecycle {
    override fun onResume() {
        listener.onEvent(CloseScreenEvent)
    }

    override fun onPause() {
    }

    override fun onStop() {
    }
}
