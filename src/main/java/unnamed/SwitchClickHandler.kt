/*
 * Row click handler: every tap flips the switch, whatever view was tapped.
 */
package unnamed

import android.view.View
import com.ixratia.groundio.design.WheelySwitchListItem

/** A tap on the row toggles its switch. */
class SwitchClickHandler(private val switcher: WheelySwitchListItem) : (View) -> Unit {
    override fun invoke(view: View) = switcher.switch.toggle()
}
