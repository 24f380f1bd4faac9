/*
 * Runs on each layout change of the bottom pane and looks up the picker screen's map container
 * afresh every time.
 */
package unnamed

import android.view.View
import com.ixratia.groundio.R

/**
 * Keeps the map location picker's map above its bottom pane: the map container is padded by the
 * pane's height, so the map's centre, where the pin stands, stays in sight.
 */
class BottomPaneLayoutListener(private val screen: MapLocationPickerScreen) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        pane: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        val container = screen.findViewById<View>(R.id.map_container)
        // Padding is set only when it differs from the pane's height, which spares a relayout when
        // the height has not changed.
        if (container.paddingBottom != pane.height) {
            // Left, top and right padding are forced to zero.
            container.setPadding(0, 0, 0, pane.height)
        }
    }
}
