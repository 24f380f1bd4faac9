/*
 * Looks up the primary and secondary order buttons in the root view, and holds a style helper
 * built from its context and an optional presenter.
 */
package unnamed

import android.view.View
import com.ixratia.groundio.R
import com.ixratia.uilib.components.WheelyTextButton

class CurrentOrderButtons(root: View) {

    /**
     * The root must contain both ids. Because the properties are non-null, a missing view makes
     * construction throw.
     */
    val primaryButton: WheelyTextButton = root.findViewById(R.id.current_order_primary_button)
    val secondaryButton: WheelyTextButton = root.findViewById(R.id.current_order_secondary_button)
    val helper = ButtonStyleHelper(root.context)

    var presenter: OrderButtonsPresenter? = null
}
