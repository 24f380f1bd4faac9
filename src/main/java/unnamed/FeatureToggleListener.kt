/*
 * decideChange first writes the flag keyed by the item's title, adding the name if it is new, and
 * then returns the requested value unchanged.
 */
package unnamed

import com.ixratia.groundio.ui.widget.WheelySwitch

/**
 * Sets the feature flag named by the item's title to the switch's new value, and lets the switch
 * change.
 */
class FeatureToggleListener(private val item: FeatureToggleItem) : WheelySwitch.ChangeListener {
    override fun decideChange(value: Boolean): Boolean {
        FeatureFlags.flags[item.title] = value
        return value
    }
}
