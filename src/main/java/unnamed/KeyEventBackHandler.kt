/*
 * Consumes a Back key release by calling dismiss(null) on the owner, but only while the
 * interaction mode is not None; every other event returns false so it keeps propagating.
 */
package unnamed

import android.view.KeyEvent

internal class KeyEventBackHandler(
    private val focusManager: InteractionState,
    private val dismissCallback: Owner
) : Function1<KeyEventWrapper, Boolean> {

    override fun invoke(keyEventWrapper: KeyEventWrapper): Boolean {
        val keyEvent = keyEventWrapper.keyEvent
        val eventHandled = if (focusManager.mode != InteractionMode.None &&
            keyEvent.keyCode == KeyEvent.KEYCODE_BACK &&
            keyEventWrapper.type == KeyEventType.KeyUp
        ) {
            dismissCallback.dismiss(null)
            true
        } else {
            false
        }
        return eventHandled
    }
}
