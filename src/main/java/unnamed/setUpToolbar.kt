/*
 * Resets the toolbar's search bar to fully transparent and out of the layout.
 */
package unnamed

import android.view.View
import com.ixratia.uilib.components.WheelyToolbarV2

/** Starts the toolbar with its search bar hidden, to be faded in when search opens. */
fun WheelyToolbarV2.setUpToolbar() {
    toolbarSearch.alpha = 0f
    toolbarSearch.visibility = View.GONE
}
