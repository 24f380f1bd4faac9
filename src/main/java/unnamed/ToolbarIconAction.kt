/*
 * Inflates an icon into the toolbar's trailing container and returns it; attach is false, so
 * inflate returns the ImageView itself, which is then added.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import com.ixratia.groundio.R
import com.ixratia.uilib.components.WheelyToolbarV2

class ToolbarIconAction(val toolbar: WheelyToolbarV2) : Function0<ImageView> {
    override fun invoke(): ImageView {
        val actionV2 = LayoutInflater.from(toolbar.context).inflate(R.layout.item_toolbar_v2_action_icon, toolbar.trailingContainer, false) as ImageView
        toolbar.trailingContainer.addView(actionV2)
        return actionV2
    }
}
