/*
 * Until the first onStart the item keeps its existing enabled state.
 */
package unnamed

import com.ixratia.groundio.design.WheelySwitchListItem

/** The switch takes taps only while its holder is started. */
class SwitchStateObserver(private val switcher: WheelySwitchListItem) : LifecycleView.LifecycleListener {
    override fun onStart() {
        // Set on the list item itself, not on its inner switch.
        switcher.isEnabled = true
    }

    override fun onStop() {
        switcher.isEnabled = false
    }
}
