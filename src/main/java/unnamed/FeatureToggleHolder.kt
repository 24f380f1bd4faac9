/*
 * View holder for a feature toggle row; it finds the title cell and the switch once, when created,
 * so binding does not look them up again.
 */
package unnamed

import android.view.View
import com.ixratia.groundio.R
import com.ixratia.groundio.ui.widget.WheelySwitch
import com.ixratia.uilib.components.Cell

class FeatureToggleHolder(view: View) : BaseViewHolder(view) {
    val titleView: Cell = view.findViewById(R.id.feature_toggle_title)
    val toggle: WheelySwitch = view.findViewById(R.id.feature_toggle_switch)
}
