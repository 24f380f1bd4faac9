package unnamed

import android.app.Activity
import android.view.ViewGroup
import com.ixratia.groundio.R

/**
 * The screen for CurrentScreenState.CurrentOrder: the ride the driver is on.
 */
class CurrentOrderScreen(
    val activity: Activity,
    parent: ViewGroup
) : LayoutHolder(parent, R.layout.view_current_order)
