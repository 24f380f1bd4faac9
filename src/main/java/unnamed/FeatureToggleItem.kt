/*
 * A list item that shows a titled toggle switch. Binding sets the switch's checked state, attaches
 * a FeatureToggleListener for this item and writes the title.
 */
package unnamed

import android.view.View

import com.ixratia.groundio.R
import com.ixratia.groundio.ui.widget.WheelySwitch

class FeatureToggleItem(val title: String, val checked: Boolean) : ListItem<FeatureToggleHolder>() {

    override fun getItemId(): Long = idGenerator2.resolve(title)

    override fun getLayoutRes(): Int = R.layout.item_feature_toggle

    override fun createViewHolder(view: View): FeatureToggleHolder {
        return FeatureToggleHolder(view)
    }

    override fun bind(holder: FeatureToggleHolder, modulateAlpha: BindCallback) {
        super.bind(holder, modulateAlpha)
        val toggle: WheelySwitch = holder.toggle
        toggle.isChecked = checked
        // A new listener is assigned on every bind, in place of the one left by the holder's
        // previous item.
        toggle.listener = FeatureToggleListener(this)
        holder.titleView.title = title
    }

    companion object {
        private val idGenerator2 = StringProvider()
    }
}
